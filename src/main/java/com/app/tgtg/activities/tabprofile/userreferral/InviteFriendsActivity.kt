package com.app.tgtg.activities.tabprofile.userreferral

import androidx.appcompat.app.AppCompatActivity

/** Invites friends to the app. */
class InviteFriendsActivity : AppCompatActivity()
