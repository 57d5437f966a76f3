/*
 * Maps a cumulative wealth amount to a level tag, a level to the amount that starts it, and a
 * level plus an amount to a percentage through that level's band. Lower levels use hard-coded
 * thresholds; from level 38 on, each level adds LEVEL_STEP to 71891242000. The functions keep no
 * state and do not call each other, but they repeat the same threshold sequence, so a change to
 * one table has to be copied to the others.
 */
package app.util

import android.text.TextUtils
import java.math.BigDecimal

object WealthLevels {

    /**
     * Top level: getWealthProgress returns 100 for it, and getLevelAmount computes thresholds for
     * levels 39 to 98 from it.
     */
    const val MAX_LEVEL = 98
    /**
     * Wealth added per level from 38 upward. It is a Long, so (level - 38) * LEVEL_STEP is
     * computed in Long arithmetic and does not overflow Int.
     */
    const val LEVEL_STEP = 8000000000L

    // Porcentaje de avance entre el umbral del nivel actual y el del siguiente
    fun getWealthProgress(tag: Int, wealthlevel: Int, nextWealth: String?): Int {
        // A "0" amount gives 0 before any level check, even at MAX_LEVEL. A null nextWealth is not
        // equal to "0" here and reaches the !! below, so callers must pass a non-null numeric
        // string.
        if (TextUtils.equals(
                "0",
                nextWealth
            )
        ) {
            return 0
        }

        // The first element is the band's lower bound and the second its upper bound. For level n
        // of 2 or more, the bounds are getLevelAmount(n) and getLevelAmount(n + 1). Level 1 starts
        // at 0 rather than 2000. Levels outside 1..98 fall to 0 and 2000.
        val levels = Pair(
            when (wealthlevel) {
                1 -> "0.0"
                2 -> "12000.0"
                3 -> "42000.0"
                4 -> "142000.0"
                5 -> "342000.0"
                6 -> "742000.0"
                7 -> "1542000.0"
                8 -> "3142000.0"
                9 -> "5742000.0"
                10 -> "9742000.0"
                11 -> "16242000.0"
                12 -> "26242000.0"
                13 -> "41242000.0"
                14 -> "61242000.0"
                15 -> "86242000.0"
                16 -> "121242000.0"
                17 -> "171242000.0"
                18 -> "251242000.0"
                19 -> "271242000.0"
                20 -> "441242000.0"
                21 -> "671242000.0"
                22 -> "971242000.0"
                23 -> "1351242000.0"
                24 -> "1821242000.0"
                25 -> "2391242000.0"
                26 -> "3071242000.0"
                27 -> "4051242000.0"
                28 -> "5331242000.0"
                29 -> "7891242000.0"
                30 -> "10891242000.0"
                31 -> "15891242000.0"
                32 -> "23891242000.0"
                33 -> "31891242000.0"
                34 -> "39891242000.0"
                35 -> "47891242000.0"
                36 -> "55891242000.0"
                37 -> "63891242000.0"
                in 38..(MAX_LEVEL - 1) -> (71891242000L + (wealthlevel - 38) * LEVEL_STEP).toString()
                // This return leaves the whole function from inside the Pair construction, so the
                // upper bound and the BigDecimal math are skipped.
                MAX_LEVEL -> {
                    return 100
                }

                else -> "0.0"
            },
            when (wealthlevel) {
                // Each upper bound equals the next level's lower bound, so consecutive bands
                // touch.
                1 -> "12000.0"
                2 -> "42000.0"
                3 -> "142000.0"
                4 -> "342000.0"
                5 -> "742000.0"
                6 -> "1542000.0"
                7 -> "3142000.0"
                8 -> "5742000.0"
                9 -> "9742000.0"
                10 -> "16242000.0"
                11 -> "26242000.0"
                12 -> "41242000.0"
                13 -> "61242000.0"
                14 -> "86242000.0"
                15 -> "121242000.0"
                16 -> "171242000.0"
                17 -> "251242000.0"
                18 -> "271242000.0"
                19 -> "441242000.0"
                20 -> "671242000.0"
                21 -> "971242000.0"
                22 -> "1351242000.0"
                23 -> "1821242000.0"
                24 -> "2391242000.0"
                25 -> "3071242000.0"
                26 -> "4051242000.0"
                27 -> "5331242000.0"
                28 -> "7891242000.0"
                29 -> "10891242000.0"
                30 -> "15891242000.0"
                31 -> "23891242000.0"
                32 -> "31891242000.0"
                33 -> "39891242000.0"
                34 -> "47891242000.0"
                35 -> "55891242000.0"
                36 -> "63891242000.0"
                37 -> "71891242000.0"
                in 38..MAX_LEVEL -> (71891242000L + (wealthlevel - 37) * LEVEL_STEP).toString()
                else -> "2000"
            }
        )
        // The strings become BigDecimal values so the division below works on exact decimals
        // instead of doubles.
        val upperValue = levels.second
        val lowerValue = levels.first
        val nw = BigDecimal(nextWealth!!)

        val min = BigDecimal(lowerValue)
        // max holds the band width, not the upper bound. For example, level 2 gives 42000 - 12000
        // = 30000.
        val max = BigDecimal(upperValue).subtract(min)

        // Rounds up to two decimals. With level 2 and nextWealth "27000": 15000 / 30000 = 0.50.
        // With "27001": 0.50003 rounds to 0.51. The result is not clamped, so amounts below or
        // above the band give values below 0 or above 100.
        val progress = nw.subtract(min).divide(max, 2, BigDecimal.ROUND_UP)
        val x = progress.toDouble()
        // Shifts two decimal places to turn the fraction into a percentage, for example 0.51
        // becomes 51.
        val result = progress.movePointRight(2).toInt()

        LogUtil.logDebug("convertWealthProgress progress =========================== $result")
        return result
    }

    /**
     * Thresholds match getLevelAmount, and the checks run from highest to lowest, so the first
     * match is the level whose start the amount has reached. Amounts below 2000, including
     * negative ones, give "LV0".
     */
    fun getLevelTag(sentWealth: Long): String {
        val level = when {
            // Proceso para niveles a partir del 39
            sentWealth >= 79891242000L -> 38 + ((sentWealth - 71891242000L) / LEVEL_STEP).toInt()
            // Condiciones para niveles específicos del 0 al 38
            sentWealth >= 71891242000L -> 38
            sentWealth >= 63891242000L -> 37
            sentWealth >= 55891242000L -> 36
            sentWealth >= 47891242000L -> 35
            sentWealth >= 39891242000L -> 34
            sentWealth >= 31891242000L -> 33
            sentWealth >= 23891242000L -> 32
            sentWealth >= 15891242000L -> 31
            sentWealth >= 10891242000L -> 30
            sentWealth >= 7891242000L -> 29
            sentWealth >= 5331242000L -> 28
            sentWealth >= 4051242000L -> 27
            sentWealth >= 3071242000L -> 26
            sentWealth >= 2391242000L -> 25
            sentWealth >= 1821242000L -> 24
            sentWealth >= 1351242000L -> 23
            sentWealth >= 971242000L -> 22
            sentWealth >= 671242000L -> 21
            sentWealth >= 441242000L -> 20
            sentWealth >= 271242000L -> 19
            sentWealth >= 251242000L -> 18
            sentWealth >= 171242000L -> 17
            sentWealth >= 121242000L -> 16
            sentWealth >= 86242000L -> 15
            sentWealth >= 61242000L -> 14
            sentWealth >= 41242000L -> 13
            sentWealth >= 26242000L -> 12
            sentWealth >= 16242000L -> 11
            sentWealth >= 9742000L -> 10
            sentWealth >= 5742000L -> 9
            sentWealth >= 3142000L -> 8
            sentWealth >= 1542000L -> 7
            sentWealth >= 742000L -> 6
            sentWealth >= 342000L -> 5
            sentWealth >= 142000L -> 4
            sentWealth >= 42000L -> 3
            sentWealth >= 12000L -> 2
            sentWealth >= 2000L -> 1
            else -> 0
        }

        return "LV$level"
    }


    /**
     * Returns the cumulative wealth at which a level begins, for example 2000 for level 1 and
     * 71891242000 for level 38.
     */
    fun getLevelAmount(wealthlevel: Int): Long {
        return when (wealthlevel) {
            1 -> 2000L
            2 -> 12000L
            3 -> 42000L
            4 -> 142000L
            5 -> 342000L
            6 -> 742000L
            7 -> 1542000L
            8 -> 3142000L
            9 -> 5742000L
            10 -> 9742000L
            11 -> 16242000L
            12 -> 26242000L
            13 -> 41242000L
            14 -> 61242000L
            15 -> 86242000L
            16 -> 121242000L
            17 -> 171242000L
            18 -> 251242000L
            19 -> 271242000L
            20 -> 441242000L
            21 -> 671242000L
            22 -> 971242000L
            23 -> 1351242000L
            24 -> 1821242000L
            25 -> 2391242000L
            26 -> 3071242000L
            27 -> 4051242000L
            28 -> 5331242000L
            29 -> 7891242000L
            30 -> 10891242000L
            31 -> 15891242000L
            32 -> 23891242000L
            33 -> 31891242000L
            34 -> 39891242000L
            35 -> 47891242000L
            36 -> 55891242000L
            37 -> 63891242000L
            38 -> 71891242000L
            in 39..98 -> {
                // Level 98 gives 71891242000 + 60 * 8000000000 = 551891242000. getLevelTag maps
                // that amount back to LV98.
                val base = 71891242000L
                val step = 8000000000L
                base + (wealthlevel - 38) * step
            }
            else -> {
                // This branch receives levels above 98, which still use the per-step formula (99
                // gives 559891242000), and levels of 0 or below, which get 2000.
                if (wealthlevel > 38) {
                    // Para niveles por encima del 38, aplicar la lógica generalizada
                    71891242000L + (wealthlevel - 38) * 8000000000L
                } else {
                    // Valor por defecto si el nivel no es válido
                    2000L
                }
            }
        }
    }


}
