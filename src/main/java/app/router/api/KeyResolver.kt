/*
 * Contract that maps an alias key and its path value to one resolved string.
 */
package app.router.api

interface KeyResolver {
    fun resolve(aliasKey: String, aliasPathValue: String): String
}
