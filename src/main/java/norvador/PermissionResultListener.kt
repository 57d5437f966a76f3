package norvador

/**
 * 权限 请求处理 回调
 */
interface PermissionResultListener {
    /**
     * isOpen tells the caller whether the float permission is granted after the request.
     */
    fun permissionResult(isOpen: Boolean)
}
