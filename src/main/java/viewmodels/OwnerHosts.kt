package viewmodels

/** A view inside a store screen; the store's view model is found through the view tree. */
interface StoreOwnerHost

/** A view inside a profile screen; the profile's view model is found through the view tree. */
interface ProfileOwnerHost
