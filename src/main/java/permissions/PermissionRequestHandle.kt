package permissions

/**
 * The app's name for a pending runtime-permission request (proceed or cancel it); the same type as
 * the PermissionsDispatcher request that the screens' rationale callbacks receive.
 */
typealias PermissionRequestHandle = permissions.dispatcher.PermissionRequest
