/*
 * Mutable, Java-serializable holder for a nullable uid, head and name, compared by identity.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class SharkGameUser(var uid: String?, var head: String?, var name: String?) : Serializable
