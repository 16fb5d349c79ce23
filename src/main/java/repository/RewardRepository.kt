package repository

/** The special rewards repository under the name the DI components use. */
typealias RewardRepository = SpecialRewardsRepository
