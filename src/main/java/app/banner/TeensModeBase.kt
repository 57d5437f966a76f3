package app.banner

/**
 * Base of the teens-mode manager: what the stored teens-mode switch says.
 */
open class TeensModeBase {

    /**
     * Whether the child (teens) mode is switched on.
     */
    fun isChildModeActive(): Boolean {
        return AppPreferences.getInstance().isChildrenModle()
    }
}
