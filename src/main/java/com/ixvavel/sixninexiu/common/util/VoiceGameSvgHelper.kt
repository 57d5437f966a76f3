/*
 * Keeps six decoded SVGA animations for two voice-room games, team PK and love, in shared nullable
 * fields so they are decoded once and reused. initSvg runs both init methods on one new thread.
 * Each init method first makes sure the shared parser exists, then starts a decode only for fields
 * that are still null, and the load callback stores the result in its field. The team PK
 * background prefers a downloaded file from BigResourcesDownManage and falls back to decoding the
 * remote URL, while every other animation comes from bundled assets. clearAll releases every
 * entity and resets the fields so a later init decodes them again.
 */
package com.ixvavel.sixninexiu.common.util

import app.util.DomainConfigManager
import app.util.LogUtil
import app.util.SvgaLoadCallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.FileInputStream
import java.net.URL
import kotlin.concurrent.thread

object VoiceGameSvgHelper {

    const val TAG = "VoiceGameSvgHelper : "
    private var parser: SVGAParser? = null

    var teamPkBg: SVGAVideoEntity? = null
    var teamPkCutdown: SVGAVideoEntity? = null
    var teamPkDisappear: SVGAVideoEntity? = null
    var loveBg: SVGAVideoEntity? = null
    var loveCountdown: SVGAVideoEntity? = null
    var loveDisappear: SVGAVideoEntity? = null

    /**
     * Must run before any decode call; it fetches the library's shared parser once and keeps it
     * for later calls.
     */
    private fun ensureParser() {
        if (parser == null) {
            parser = SVGAParser.shareParser()
        }
    }

    /**
     * Clears each entity before dropping the reference, and the null fields make the next
     * initLoveSvg or initTeamPkSvg decode everything again.
     */
    fun clearAll() {
        teamPkBg?.clear()
        teamPkBg = null
        teamPkCutdown?.clear()
        teamPkCutdown = null
        teamPkDisappear?.clear()
        teamPkDisappear = null
        loveBg?.clear()
        loveBg = null
        loveCountdown?.clear()
        loveCountdown = null
        loveDisappear?.clear()
        loveDisappear = null
    }

    fun initLoveSvg() {
        ensureParser()
        LogUtil.logDebugTagged(TAG, "initLoveSvg")
        // The null check skips assets that are already decoded; the field is set only when the
        // callback delivers the entity, so it stays null while decoding is still running.
        if (loveBg == null) {
            parser?.decodeFromAssets(
                "voice_love_bg.svga",
                SvgaLoadCallback("心动背景") {
                    loveBg = it
                }
            )
        }
        if (loveCountdown == null) {
            parser?.decodeFromAssets(
                "voice_love_cut_down.svga",
                SvgaLoadCallback("心动倒计时") {
                    loveCountdown = it
                }
            )
        }
        if (loveDisappear == null) {
            parser?.decodeFromAssets(
                "voice_love_disappear.svga",
                SvgaLoadCallback("心动消失") {
                    loveDisappear = it
                }
            )
        }
    }

    fun initSvg() {
        // Decode all animations on a background thread
        thread {
            initTeamPkSvg()
            initLoveSvg()
        }
    }

    fun initTeamPkSvg() {
        ensureParser()
        LogUtil.logDebugTagged(TAG, "initTeamPkSvg")
        if (teamPkBg == null) {
            // Any exception from the lookup, from building the URL or from opening the file is
            // swallowed, leaving teamPkBg null while the two asset decodes below still run.
            try {
                val remote =
                    BigResourcesDownManage.getInstance().getDialogSvgaFile(
                        DomainConfigManager.getInstance().resolveResourceUrl("https://img.media.example/resource/mobile/activity/pk/"),
                        "voice_pk_bg_start.svga"
                    )
                // No local file means decoding straight from the resolved base URL with the file
                // name appended.
                if (remote == null) {
                    parser?.decodeFromURL(
                        URL(
                            "${
                                DomainConfigManager.getInstance()
                                    .resolveResourceUrl("https://img.media.example/resource/mobile/activity/pk/")
                            }voice_pk_bg_start.svga"
                        ),
                        SvgaLoadCallback("团战背景") {
                            teamPkBg = it
                        }
                    )
                } else {
                    val inputStream = FileInputStream(remote)
                    parser?.decodeFromInputStream(
                        inputStream,
                        "voice_pk_bg_start.svga",
                        SvgaLoadCallback("团战背景") {
                            teamPkBg = it
                        },
                        true
                    )
                }
            } catch (e: Exception) {
                // The background animation is optional; failures are ignored
            }
        }
        if (teamPkCutdown == null) {
            parser?.decodeFromAssets(
                "voice_pk_cut_start.svga",
                SvgaLoadCallback("团战倒计时") {
                    teamPkCutdown = it
                }
            )
        }
        if (teamPkDisappear == null) {
            parser?.decodeFromAssets(
                "voice_pk_dispappear.svga",
                SvgaLoadCallback("团战消失") {
                    teamPkDisappear = it
                }
            )
        }
    }
}
