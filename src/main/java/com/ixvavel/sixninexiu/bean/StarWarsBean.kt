/*
 * Mutable holder of six strings; each can be reassigned after construction, and none accepts null.
 */
package com.ixvavel.sixninexiu.bean

class StarWarsBean(var head: String,
                   var desc: String,
                   var backImg: String,
                   var type: String,
                   var subType: String,
                   var content: String)
