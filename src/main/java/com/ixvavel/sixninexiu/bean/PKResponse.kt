/*
 * Adds an optional PKData payload to the inherited BaseResultInfo fields.
 */
package com.ixvavel.sixninexiu.bean

 class PKResponse :BaseResultInfo(){
    /**
     * Null by default, so readers must null-check it.
     */
    var data :PKData? = null
}
