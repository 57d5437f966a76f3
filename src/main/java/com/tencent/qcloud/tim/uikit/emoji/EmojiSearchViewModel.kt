/*
 * Declares an empty EmojiSearchViewModel class with no members.
 */
package com.tencent.qcloud.tim.uikit.emoji

class EmojiSearchViewModel
