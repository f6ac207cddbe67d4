package com.mj.callapp

import io.reactivex.subjects.PublishSubject

/**
 * App-wide settings shared through Koin (single). Carries the permission commands that need an
 * activity: CallPlacer emits (permission, action) pairs, and the screen showing the permission
 * prompt (MainActivity, a PermissionFlowView) runs the action once the permission is granted.
 */
class AppSettings {

    private val permissionRequests = PublishSubject.create<Pair<String, () -> Unit>>()

    fun permissionRequests(): PublishSubject<Pair<String, () -> Unit>> = permissionRequests
}
