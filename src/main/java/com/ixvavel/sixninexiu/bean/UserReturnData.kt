package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * The returning user's pay task data (UserReturnPayTaskBean.data).
 */
class UserReturnData : Serializable
