/*
 * Holds named integer codes whose names only repeat their values, with NEG marking negative ones;
 * the class has no behaviour. As public static final ints they are compile-time constants copied
 * into every class that uses them, so a changed value takes effect there only after those classes
 * are recompiled.
 */
package app.util;

/**
 * No constructor is declared, so Java supplies a public no-argument one, though every member is
 * static and no instance is needed.
 */
public class StatusCodes {


    /**
     * The constants are in no numeric order, so search by value rather than by position to see
     * whether a code already exists.
     */
    public static final int CODE_17=17;
    public static final int CODE_1006=1006;
    public static final int CODE_134=134;
    public static final int CODE_627=627;
    public static final int CODE_18=18;
    public static final int CODE_80=80;
    public static final int CODE_164=164;
    public static final int CODE_628=628;
    public static final int CODE_19=19;
    public static final int CODE_81=81;
    public static final int CODE_194=194;
    public static final int CODE_629=629;
    public static final int CODE_20=20;
    public static final int CODE_1007=1007;
    public static final int CODE_183=183;
    /**
     * 6032 is the largest value in the class, and every code fits well within int range.
     */
    public static final int CODE_6032=6032;
    public static final int CODE_21=21;
    public static final int CODE_212=212;
    public static final int CODE_563=563;
    /**
     * At -25123 this is the smallest value here; the negative codes are -25123, -536, -535 and -37
     * to -33.
     */
    public static final int CODE_NEG_25123 =-25123;
    public static final int CODE_22=22;
    public static final int CODE_210=210;
    public static final int CODE_1022=1022;
    public static final int CODE_435=435;
    public static final int CODE_23=23;
    public static final int CODE_74=74;
    public static final int CODE_545=545;
    public static final int CODE_633=633;
    public static final int CODE_24=24;
    public static final int CODE_135=135;
    public static final int CODE_414=414;
    public static final int CODE_634=634;
    public static final int CODE_25=25;
    public static final int CODE_221=221;
    public static final int CODE_415=415;
    public static final int CODE_26=26;
    public static final int CODE_222=222;
    public static final int CODE_546=546;
    public static final int CODE_78=78;
    public static final int CODE_132=132;
    public static final int CODE_548=548;
    public static final int CODE_1014=1014;
    public static final int CODE_240=240;
    public static final int CODE_100=100;
    public static final int CODE_27=27;
    public static final int CODE_335=335;
    public static final int CODE_101=101;
    public static final int CODE_31=31;
    public static final int CODE_421=421;
    public static final int CODE_416=416;
    public static final int CODE_34=34;
    public static final int CODE_501=501;
    public static final int CODE_551=551;
    public static final int CODE_341=341;
    public static final int CODE_336=336;
    public static final int CODE_234=234;
    public static final int CODE_35=35;
    public static final int CODE_510=510;
    public static final int CODE_230=230;
    public static final int CODE_36=36;
    public static final int CODE_511=511;
    public static final int CODE_235=235;
    public static final int CODE_201=201;
    public static final int CODE_406=406;
    public static final int CODE_558=558;
    public static final int CODE_38=38;
    public static final int CODE_407=407;
    public static final int CODE_556=556;
    public static final int CODE_39=39;
    public static final int CODE_410=410;
    /**
     * CODE_1025 and CODE_1025_ALT hold the same value, so both cannot be labels in one switch, and
     * a check against either also matches the other.
     */
    public static final int CODE_1025=1025;
    public static final int CODE_40=40;
    public static final int CODE_408=408;
    public static final int CODE_561=561;
    public static final int CODE_41=41;
    public static final int CODE_452=452;
    public static final int CODE_562=562;
    public static final int CODE_42=42;
    public static final int CODE_450=450;
    public static final int CODE_706=706;
    public static final int CODE_49=49;
    public static final int CODE_451=451;
    public static final int CODE_610=610;
    public static final int CODE_48=48;
    public static final int CODE_500=500;
    public static final int CODE_417=417;
    /**
     * The small codes 1 to 27 are scattered through the list rather than grouped.
     */
    public static final int CODE_1=1;
    public static final int CODE_45=45;
    public static final int CODE_518=518;
    public static final int CODE_300=300;
    /**
     * 1000, and CODE_1001 below, equal the raw message codes that ProfileUploader's upload
     * callbacks post for one photo done and one photo failed.
     */
    public static final int CODE_1000=1000;
    public static final int CODE_46=46;
    public static final int CODE_520=520;
    public static final int CODE_3002=3002;
    public static final int CODE_1001=1001;
    public static final int CODE_47=47;
    public static final int CODE_1013=1013;
    public static final int CODE_3009=3009;
    public static final int CODE_1100=1100;
    public static final int CODE_51=51;
    public static final int CODE_1016=1016;
    /**
     * Codes of the same size but opposite sign are separate constants, such as CODE_NEG_536 and
     * CODE_536, so the sign matters when comparing.
     */
    public static final int CODE_NEG_536=-536;
    public static final int CODE_1101=1101;
    public static final int CODE_56=56;
    public static final int CODE_521=521;
    public static final int CODE_231=231;
    public static final int CODE_2=2;
    public static final int CODE_50=50;
    /**
     * The values -33 to -37 are spread over the next lines out of order.
     */
    public static final int CODE_NEG_34=-34;
    public static final int CODE_568=568;
    public static final int CODE_1002=1002;
    public static final int CODE_57=57;
    public static final int CODE_NEG_35=-35;
    public static final int CODE_418=418;
    public static final int CODE_3=3;
    public static final int CODE_59=59;
    public static final int CODE_NEG_36=-36;
    public static final int CODE_777=777;
    public static final int CODE_NEG_33=-33;
    public static final int CODE_71=71;
    public static final int CODE_NEG_37=-37;
    public static final int CODE_778=778;
    public static final int CODE_3001=3001;
    public static final int CODE_79=79;
    public static final int CODE_4310=4310;
    public static final int CODE_779=779;
    public static final int CODE_4=4;
    public static final int CODE_82=82;
    public static final int CODE_523=523;
    public static final int CODE_419=419;
    public static final int CODE_4001=4001;
    public static final int CODE_90=90;
    public static final int CODE_431=431;
    /**
     * Equal to CODE_1025 but a separate constant, so changing one value leaves the other as it
     * was.
     */
    public static final int CODE_1025_ALT=1025;
    public static final int CODE_5=5;
    public static final int CODE_83=83;
    public static final int CODE_1017=1017;
    public static final int CODE_5101=5101;
    public static final int CODE_6=6;
    public static final int CODE_94=94;
    public static final int CODE_223=223;
    public static final int CODE_5100=5100;
    public static final int CODE_7=7;
    /**
     * Equals the 200 that ProfileUploader's server callbacks treat as success.
     */
    public static final int CODE_200=200;
    public static final int CODE_530=530;
    public static final int CODE_635=635;
    public static final int CODE_8=8;
    public static final int CODE_95=95;
    public static final int CODE_532=532;
    public static final int CODE_420=420;
    public static final int CODE_1021=1021;
    public static final int CODE_96=96;
    public static final int CODE_531=531;
    public static final int CODE_422=422;
    public static final int CODE_1023=1023;
    public static final int CODE_97=97;
    public static final int CODE_432=432;
    public static final int CODE_621=621;
    public static final int CODE_9=9;
    public static final int CODE_92=92;
    public static final int CODE_433=433;
    public static final int CODE_423=423;
    public static final int CODE_10=10;
    public static final int CODE_93=93;
    public static final int CODE_1018=1018;
    public static final int CODE_424=424;
    public static final int CODE_11=11;
    public static final int CODE_98=98;
    public static final int CODE_536=536;
    public static final int CODE_280=280;
    public static final int CODE_12=12;
    public static final int CODE_99=99;
    public static final int CODE_535=535;
    public static final int CODE_281=281;
    public static final int CODE_13=13;
    public static final int CODE_1008=1008;
    /**
     * Same size as CODE_535 but opposite sign.
     */
    public static final int CODE_NEG_535=-535;
    public static final int CODE_282=282;
    public static final int CODE_14=14;
    public static final int CODE_1010=1010;
    public static final int CODE_537=537;
    public static final int CODE_626=626;
    public static final int CODE_15=15;
    public static final int CODE_1011=1011;
    public static final int CODE_538=538;
    public static final int CODE_624=624;
    public static final int CODE_16=16;
    public static final int CODE_1009=1009;
    public static final int CODE_413=413;
    /**
     * A constant's place in the class does not affect its value, so new codes can go anywhere;
     * searching first shows whether a value is already taken, as 1025 is twice.
     */
    public static final int CODE_625=625;

}
