package com.ixvavel.sixninexiu.bean

/**
 * pk邀请生成的任务
 */
class PkAnchorTask(var data: AnchorTask?) : BaseResultInfo()
