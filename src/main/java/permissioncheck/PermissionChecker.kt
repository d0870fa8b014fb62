package permissioncheck

/** The tools screens name the app's permission check here. */
typealias PermissionChecker = app.permission.PermissionChecker
