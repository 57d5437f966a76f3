/*
 * Holds fixed event values as public static final constants. Most are decimal digit strings, and
 * there are also two int codes, two tag strings and two prefix strings. No logic runs here, and no
 * instance, setup or call order is needed, so other code reads the fields directly to compare
 * against or build the values it handles. Every String field is set from a literal, so it is a
 * constant expression that can serve as a case label in a switch on a String. Matching is by exact
 * text, so both the digits and the length of a value count.
 */
package app.data;

/**
 * 服务端event属性定期所有值
 */
public class EventCodes {
    /**
     * Incoming values should be tested with equals, as in Code90021.equals(event). The == operator
     * compares references, and a string built at run time from parsed data is a different object
     * from the literal even when both read 90021. Each String constant here can also appear as a
     * case label in a switch on a String, where the comparison is by content.
     */
    public static final String Code90021 = "90021";
    public static final String Code91002 = "91002";
    public static final String Code94013 = "94013";
    /**
     * Code920002 has six digits while most of its neighbours have five. Apart from one extra zero
     * it reads the same as Code92002 (92002). Because matching is on the whole text, the two never
     * equal each other, and Integer.parseInt gives two different ints, 920002 and 92002.
     */
    public static final String Code920002 = "920002";
    public static final String Code92900 = "92900";
    public static final String Code92008 = "92008";
    /**
     * The largest String code in the class is 999421 (Code999421), far below Integer.MAX_VALUE
     * (2147483647), so Integer.parseInt on any digit-only code here returns without overflow. None
     * of these values starts with a zero or a sign. String.valueOf(Integer.parseInt(v)) therefore
     * gives back the same text, for example 999056 to 999056 and back.
     */
    public static final String Code999056 = "999056";
    public static final String Code999073 = "999073";
    public static final String Code999127 = "999127";
    public static final String Code999298 = "999298";
    public static final String Code999218 = "999218";
    public static final String Code999261 = "999261";
    public static final String Code999345 = "999345";
    public static final String Code999398 = "999398";

    /**
     * Blank lines split the first part of the class into blocks of fourteen declarations each. The
     * language gives these blocks no meaning, so fields can be moved between them without changing
     * any value or any use.
     */
    public static final String Code90022 = "90022";
    public static final String Code91003 = "91003";
    public static final String Code94014 = "94014";
    public static final String Code920003 = "920003";
    public static final String Code92901 = "92901";
    /**
     * Declaration order is not value order: Code92007 is declared after Code92008, Code96000 after
     * Code96001, and Code90020 sits near the end. Code that needs the values sorted must sort them
     * itself. Reflection does not help, because Class.getDeclaredFields is not specified to return
     * fields in any particular order.
     */
    public static final String Code92007 = "92007";
    public static final String Code999024 = "999024";
    public static final String Code999074 = "999074";
    public static final String Code999128 = "999128";
    public static final String Code999299 = "999299";
    public static final String Code999219 = "999219";
    public static final String Code999262 = "999262";
    public static final String Code999346 = "999346";
    public static final String Code999399 = "999399";

    public static final String Code90024 = "90024";
    public static final String Code91004 = "91004";
    public static final String Code94015 = "94015";
    public static final String Code920004 = "920004";
    public static final String Code92902 = "92902";
    public static final String Code81550 = "81550";
    public static final String Code999025 = "999025";
    public static final String Code999075 = "999075";
    public static final String Code999129 = "999129";
    public static final String Code999168 = "999168";
    public static final String Code999220 = "999220";
    public static final String Code999263 = "999263";
    public static final String Code999347 = "999347";
    public static final String Code999400 = "999400";

    public static final String Code90025 = "90025";
    public static final String Code91005 = "91005";
    public static final String Code94016 = "94016";
    public static final String Code920005 = "920005";
    public static final String Code92903 = "92903";
    public static final String Code81551 = "81551";
    public static final String Code999026 = "999026";
    public static final String Code999076 = "999076";
    public static final String Code999130 = "999130";
    public static final String Code999173 = "999173";
    public static final String Code999221 = "999221";
    public static final String Code999264 = "999264";
    public static final String Code999348 = "999348";
    public static final String Code999401 = "999401";

    public static final String Code90026 = "90026";
    public static final String Code91006 = "91006";
    public static final String Code94200 = "94200";
    public static final String Code921000 = "921000";
    public static final String Code92904 = "92904";
    public static final String Code98001 = "98001";
    public static final String Code999027 = "999027";
    public static final String Code999077 = "999077";
    public static final String Code999131 = "999131";
    public static final String Code999174 = "999174";
    public static final String Code999222 = "999222";
    public static final String Code999265 = "999265";
    public static final String Code999349 = "999349";
    public static final String Code999402 = "999402";

    public static final String Code90027 = "90027";
    public static final String Code91100 = "91100";
    public static final String Code94201 = "94201";
    public static final String Code921001 = "921001";
    public static final String Code92905 = "92905";
    public static final String Code98002 = "98002";
    public static final String Code999028 = "999028";
    public static final String Code999078 = "999078";
    public static final String Code999132 = "999132";
    public static final String Code999175 = "999175";
    public static final String Code999223 = "999223";
    public static final String Code999266 = "999266";
    public static final String Code999350 = "999350";
    public static final String Code999403 = "999403";

    public static final String Code90028 = "90028";
    public static final String Code91101 = "91101";
    public static final String Code94202 = "94202";
    public static final String Code921002 = "921002";
    public static final String Code92906 = "92906";
    public static final String Code98004 = "98004";
    public static final String Code999029 = "999029";
    public static final String Code999079 = "999079";
    public static final String Code999133 = "999133";
    public static final String Code999176 = "999176";
    public static final String Code999224 = "999224";
    public static final String Code999267 = "999267";
    public static final String Code999351 = "999351";
    public static final String Code999404 = "999404";

    public static final String Code90029 = "90029";
    public static final String Code91110 = "91110";
    public static final String Code94203 = "94203";
    public static final String Code921003 = "921003";
    public static final String Code92907 = "92907";
    public static final String Code98005 = "98005";
    public static final String Code999030 = "999030";
    public static final String Code999083 = "999083";
    public static final String Code999134 = "999134";
    public static final String Code999178 = "999178";
    public static final String Code999225 = "999225";
    public static final String Code999268 = "999268";
    public static final String Code999352 = "999352";
    public static final String Code999405 = "999405";

    public static final String Code90030 = "90030";
    public static final String Code91111 = "91111";
    public static final String Code94204 = "94204";
    /**
     * Code9284 has only four digits. Sorted as strings with compareTo, 9284 lands after 91002
     * (second characters 2 and 1) but before 92908 (third characters 8 and 9), even though
     * numerically it is smaller than both. Any ordering or range check should parse to int first.
     */
    public static final String Code9284 = "9284";
    public static final String Code92908 = "92908";
    public static final String Code98006 = "98006";
    public static final String Code999031 = "999031";
    public static final String Code999080 = "999080";
    public static final String Code999135 = "999135";
    public static final String Code999179 = "999179";
    public static final String Code999226 = "999226";
    public static final String Code999269 = "999269";
    public static final String Code999353 = "999353";
    public static final String Code999406 = "999406";

    public static final String Code90031 = "90031";
    public static final String Code91112 = "91112";
    public static final String Code94205 = "94205";
    public static final String Code922000 = "922000";
    public static final String Code92909 = "92909";
    public static final String Code98007 = "98007";
    public static final String Code999032 = "999032";
    public static final String Code999081 = "999081";
    public static final String Code999136 = "999136";
    public static final String Code999180 = "999180";
    public static final String Code999227 = "999227";
    public static final String Code999270 = "999270";
    public static final String Code999354 = "999354";
    public static final String Code999407 = "999407";

    public static final String Code90032 = "90032";
    public static final String Code91113 = "91113";
    public static final String Code94206 = "94206";
    public static final String Code922001 = "922001";
    public static final String Code93201 = "93201";
    public static final String Code98008 = "98008";
    public static final String Code999033 = "999033";
    public static final String Code999082 = "999082";
    public static final String Code999137 = "999137";
    public static final String Code999181 = "999181";
    public static final String Code999231 = "999231";
    public static final String Code999271 = "999271";
    public static final String Code999355 = "999355";
    public static final String Code999408 = "999408";

    public static final String Code90033 = "90033";
    public static final String Code91114 = "91114";
    public static final String Code94207 = "94207";
    public static final String Code922002 = "922002";
    public static final String Code93202 = "93202";
    public static final String Code98009 = "98009";
    public static final String Code999034 = "999034";
    public static final String Code999084 = "999084";
    public static final String Code999138 = "999138";
    public static final String Code999182 = "999182";
    public static final String Code999232 = "999232";
    public static final String Code999272 = "999272";
    public static final String Code999356 = "999356";
    public static final String Code999409 = "999409";

    public static final String Code90034 = "90034";
    public static final String Code91115 = "91115";
    public static final String Code94208 = "94208";
    /**
     * The text of Code901 (901) is a prefix of Code901082, so a startsWith test against Code901
     * also accepts 901082. Only equals tells them apart.
     */
    public static final String Code901082 = "901082";
    public static final String Code93203 = "93203";
    public static final String Code98010 = "98010";
    public static final String Code999035 = "999035";
    public static final String Code999085 = "999085";
    public static final String Code999139 = "999139";
    public static final String Code999183 = "999183";
    public static final String Code999233 = "999233";
    public static final String Code999273 = "999273";
    public static final String Code999357 = "999357";
    public static final String Code999410 = "999410";

    public static final String Code90041 = "90041";
    public static final String Code91116 = "91116";
    public static final String Code94209 = "94209";
    public static final String Code930000 = "930000";
    public static final String Code93204 = "93204";
    public static final String Code98012 = "98012";
    public static final String Code999036 = "999036";
    public static final String Code999086 = "999086";
    public static final String Code999140 = "999140";
    public static final String Code999184 = "999184";
    public static final String Code999234 = "999234";
    public static final String Code999274 = "999274";
    public static final String Code999358 = "999358";
    public static final String Code999411 = "999411";

    public static final String Code90042 = "90042";
    public static final String Code91117 = "91117";
    public static final String Code94210 = "94210";
    public static final String Code930001 = "930001";
    public static final String Code93205 = "93205";
    public static final String Code98013 = "98013";
    public static final String Code999037 = "999037";
    public static final String Code999087 = "999087";
    public static final String Code999141 = "999141";
    public static final String Code999185 = "999185";
    public static final String Code999235 = "999235";
    public static final String Code999275 = "999275";
    public static final String Code999359 = "999359";
    public static final String Code999412 = "999412";

    public static final String Code90043 = "90043";
    public static final String Code91118 = "91118";
    public static final String Code94211 = "94211";
    public static final String Code930002 = "930002";
    public static final String Code93206 = "93206";
    public static final String Code98014 = "98014";
    public static final String Code999038 = "999038";
    public static final String Code999088 = "999088";
    public static final String Code999142 = "999142";
    public static final String Code999177 = "999177";
    public static final String Code999236 = "999236";
    public static final String Code999279 = "999279";
    public static final String Code999360 = "999360";
    public static final String Code999413 = "999413";

    public static final String Code90044 = "90044";
    public static final String Code91119 = "91119";
    public static final String Code94212 = "94212";
    public static final String Code930003 = "930003";
    /**
     * Code14001 to Code14005 are declared one per block across five blocks and form a run with no
     * gaps. After Integer.parseInt, a test of 14001 to 14005 inclusive accepts exactly these five.
     * The same bounds tested on strings with compareTo are not the same check, because 140010
     * falls between 14001 and 14005 in text order.
     */
    public static final String Code14001 = "14001";
    public static final String Code98015 = "98015";
    public static final String Code999008 = "999008";
    public static final String Code999089 = "999089";
    public static final String Code999143 = "999143";
    public static final String Code999169 = "999169";
    public static final String Code999237 = "999237";
    public static final String Code999300 = "999300";
    public static final String Code999361 = "999361";
    public static final String Code999414 = "999414";

    public static final String Code90045 = "90045";
    public static final String Code91120 = "91120";
    public static final String Code94213 = "94213";
    public static final String Code930004 = "930004";
    public static final String Code14002 = "14002";
    public static final String Code99001 = "99001";
    public static final String Code999006 = "999006";
    public static final String Code999090 = "999090";
    public static final String Code999144 = "999144";
    public static final String Code999170 = "999170";
    public static final String Code999336 = "999336";
    public static final String Code999301 = "999301";
    public static final String Code999362 = "999362";
    /**
     * Unlike the Code fields, this value is not made of digits. Integer.parseInt on it throws
     * NumberFormatException, so code that parses event values to int must test for this tag before
     * parsing. Its text shares the prefix up to and including the underscore with
     * RechargeGrowupGiftTag.
     */
    public static final String RechargeGrowupMainTag = "UserRechargeGrowup_Main";

    public static final String Code90046 = "90046";
    public static final String Code91121 = "91121";
    public static final String Code94214 = "94214";
    public static final String Code930005 = "930005";
    public static final String Code14003 = "14003";
    public static final String Code99002 = "99002";
    public static final String Code999039 = "999039";
    public static final String Code999091 = "999091";
    public static final String Code999145 = "999145";
    public static final String Code999171 = "999171";
    public static final String Code999328 = "999328";
    public static final String Code999302 = "999302";
    public static final String Code999363 = "999363";
    /**
     * RechargeGrowupGiftTag differs from RechargeGrowupMainTag only after the underscore. A
     * startsWith test on the shared part up to the underscore matches both tags, while equals
     * matches just one. Matching is case sensitive, so a lower-case copy of either text is not
     * equal to it.
     */
    public static final String RechargeGrowupGiftTag = "UserRechargeGrowup_Gift";

    public static final String Code90047 = "90047";
    public static final String Code91122 = "91122";
    public static final String Code94215 = "94215";
    public static final String Code930006 = "930006";
    public static final String Code14004 = "14004";
    public static final String Code99003 = "99003";
    public static final String Code999040 = "999040";
    public static final String Code999092 = "999092";
    public static final String Code999146 = "999146";
    public static final String Code999172 = "999172";
    public static final String Code999329 = "999329";
    public static final String Code999303 = "999303";
    public static final String Code999364 = "999364";
    public static final String Code999415 = "999415";

    public static final String Code90050 = "90050";
    public static final String Code91123 = "91123";
    public static final String Code94216 = "94216";
    public static final String Code930007 = "930007";
    public static final String Code14005 = "14005";
    public static final String Code99004 = "99004";
    public static final String Code999041 = "999041";
    public static final String Code999093 = "999093";
    public static final String Code999147 = "999147";
    public static final String Code999186 = "999186";
    public static final String Code999330 = "999330";
    public static final String Code999304 = "999304";
    public static final String Code999365 = "999365";
    public static final String Code999416 = "999416";

    public static final String Code90051 = "90051";
    public static final String Code91124 = "91124";
    public static final String Code94217 = "94217";
    public static final String Code930008 = "930008";
    /**
     * Code90721 is an int rather than a String, so it cannot be a case label in a switch on a
     * String. The call "90721".equals(Code90721) is false, because the int is boxed to an Integer,
     * which never equals a String. Compare it through String.valueOf(Code90721), which yields
     * 90721, or parse the incoming text with Integer.parseInt and compare the ints.
     */
    public static final int Code90721 = 90721;
    public static final String Code99005 = "99005";
    public static final String Code999042 = "999042";
    public static final String Code999094 = "999094";
    public static final String Code999148 = "999148";
    public static final String Code999187 = "999187";
    public static final String Code999331 = "999331";
    public static final String Code999305 = "999305";
    public static final String Code999366 = "999366";
    public static final String Code999417 = "999417";

    public static final String Code90052 = "90052";
    public static final String Code91125 = "91125";
    public static final String Code94218 = "94218";
    public static final String Code930009 = "930009";
    /**
     * Code90722 is the second int constant, and it and Code90721 are the only int fields in the
     * class. They can label cases in a switch on an int, and Code90722 - Code90721 is 1. Mixing
     * them with the String codes in one switch or one Set of strings needs a conversion on one
     * side.
     */
    public static final int Code90722 = 90722;
    public static final String Code99006 = "99006";
    public static final String Code999043 = "999043";
    public static final String Code999095 = "999095";
    public static final String Code999149 = "999149";
    public static final String Code999188 = "999188";
    public static final String Code999332 = "999332";
    public static final String Code999306 = "999306";
    public static final String Code999367 = "999367";
    public static final String Code999418 = "999418";

    public static final String Code90053 = "90053";
    public static final String Code91126 = "91126";
    public static final String Code91203 = "91203";
    public static final String Code930010 = "930010";
    /**
     * Code50001 (50001) is a prefix of the text of Code500010 to Code500014. A
     * startsWith(Code50001) test is therefore true for all five of those six-digit codes as well,
     * and only an equals test picks out 50001 alone.
     */
    public static final String Code50001 = "50001";
    public static final String Code99007 = "99007";
    public static final String Code999044 = "999044";
    public static final String Code999096 = "999096";
    public static final String Code999280 = "999280";
    public static final String Code999189 = "999189";
    public static final String Code999333 = "999333";
    public static final String Code999307 = "999307";
    public static final String Code999368 = "999368";
    public static final String Code999419 = "999419";

    public static final String Code90060 = "90060";
    public static final String Code91127 = "91127";
    /**
     * Code95000 to Code95008 form a run with no gaps, spread one per block. After 95008, the next
     * values in this family are 95101 to 95104, 95110 to 95112 and 95200. A numeric range test
     * from 95000 to 95200 would accept many values that have no constant here.
     */
    public static final String Code95000 = "95000";
    public static final String Code930011 = "930011";
    public static final String Code50002 = "50002";
    public static final String Code99008 = "99008";
    /**
     * Code999043Second holds the same text as Code999043 (999043). The two compare equal with
     * equals, both cannot label cases in one switch (duplicate case labels do not compile), and as
     * keys in a HashMap or entries in a HashSet they collapse into one.
     */
    public static final String Code999043Second = "999043";
    public static final String Code999097 = "999097";
    public static final String Code999281 = "999281";
    public static final String Code999190 = "999190";
    public static final String Code999334 = "999334";
    public static final String Code999308 = "999308";
    public static final String Code999369 = "999369";
    public static final String Code999420 = "999420";

    public static final String Code90061 = "90061";
    public static final String Code91138 = "91138";
    public static final String Code95001 = "95001";
    public static final String Code930012 = "930012";
    public static final String Code50003 = "50003";
    /**
     * SubTabPrefix ends with an underscore and is meant to be joined with a suffix. For example,
     * SubTabPrefix + 2 gives sub_tab_2. Its length is 8, so for a string that passes
     * startsWith(SubTabPrefix), substring(SubTabPrefix.length()) recovers the suffix: sub_tab_2
     * gives 2.
     */
    public static final String SubTabPrefix = "sub_tab_";
    /**
     * Code999044Second holds the same text as Code999044 (999044). Like the other Second field, it
     * equals its partner, collides with it as a switch case label, and merges with it as a map key
     * or set entry.
     */
    public static final String Code999044Second = "999044";
    public static final String Code999098 = "999098";
    public static final String Code999282 = "999282";
    public static final String Code999191 = "999191";
    public static final String Code999335 = "999335";
    public static final String Code999309 = "999309";
    public static final String Code999370 = "999370";
    public static final String Code999421 = "999421";

    /**
     * From here to the end, declarations run with no blank lines. Four-digit values such as
     * Code7100 sit beside five- and six-digit ones, so a fixed-width step such as substring(0, 5)
     * throws StringIndexOutOfBoundsException on 7100, and a width check would reject valid codes.
     */
    public static final String Code7100 = "7100";
    public static final String Code90062 = "90062";
    public static final String Code91128 = "91128";
    public static final String Code95002 = "95002";
    public static final String Code930013 = "930013";
    public static final String Code50004 = "50004";
    /**
     * ZegoJoinRoomPrefix ends with an underscore and is meant to be joined with a suffix, as
     * SubTabPrefix is. Its text is 15 characters long, so after a startsWith(ZegoJoinRoomPrefix)
     * check, substring(15) returns whatever was appended. An empty suffix leaves a string equal to
     * the prefix itself.
     */
    public static final String ZegoJoinRoomPrefix = "zego_join_room_";
    public static final String Code999045 = "999045";
    public static final String Code999099 = "999099";
    public static final String Code999283 = "999283";
    public static final String Code999192 = "999192";
    public static final String Code999228 = "999228";
    public static final String Code999310 = "999310";
    public static final String Code999371 = "999371";
    public static final String Code7104 = "7104";
    public static final String Code90901 = "90901";
    public static final String Code91129 = "91129";
    public static final String Code95003 = "95003";
    public static final String Code930014 = "930014";
    public static final String Code500010 = "500010";
    public static final String Code92001 = "92001";
    public static final String Code999046 = "999046";
    public static final String Code999100 = "999100";
    public static final String Code999284 = "999284";
    public static final String Code999193 = "999193";
    public static final String Code999229 = "999229";
    public static final String Code999311 = "999311";
    public static final String Code999372 = "999372";
    public static final String Code7108 = "7108";
    public static final String Code90902 = "90902";
    public static final String Code91130 = "91130";
    public static final String Code95004 = "95004";
    public static final String Code93301 = "93301";
    public static final String Code500011 = "500011";
    public static final String Code92002 = "92002";
    public static final String Code999047 = "999047";
    public static final String Code999101 = "999101";
    public static final String Code999285 = "999285";
    public static final String Code999194 = "999194";
    public static final String Code999230 = "999230";
    public static final String Code999312 = "999312";
    public static final String Code999373 = "999373";
    public static final String Code7200 = "7200";
    public static final String Code90100 = "90100";
    public static final String Code91131 = "91131";
    public static final String Code95005 = "95005";
    public static final String Code94301 = "94301";
    public static final String Code500014 = "500014";
    public static final String Code92003 = "92003";
    public static final String Code999048 = "999048";
    public static final String Code999102 = "999102";
    public static final String Code999286 = "999286";
    public static final String Code999195 = "999195";
    public static final String Code999238 = "999238";
    public static final String Code999313 = "999313";
    public static final String Code999374 = "999374";
    public static final String Code7204 = "7204";
    public static final String Code90101 = "90101";
    public static final String Code91132 = "91132";
    public static final String Code95006 = "95006";
    public static final String Code94302 = "94302";
    public static final String Code500012 = "500012";
    public static final String Code92004 = "92004";
    public static final String Code999049 = "999049";
    public static final String Code999103 = "999103";
    public static final String Code999287 = "999287";
    public static final String Code999196 = "999196";
    public static final String Code999239 = "999239";
    public static final String Code999314 = "999314";
    public static final String Code999375 = "999375";
    /**
     * Values 90000 through 90022 each have a constant, spread across this run and the first block,
     * but 90023 has none, and the next one declared is 90024. A numeric range test must not assume
     * the whole span is covered.
     */
    public static final String Code90000 = "90000";
    public static final String Code90102 = "90102";
    public static final String Code91133 = "91133";
    public static final String Code95007 = "95007";
    /**
     * Code8801 to Code8806 are four-digit codes with no gaps between them. Parsed with
     * Integer.parseInt they give 8801 to 8806, and as text none of them is a prefix of another
     * code in the class.
     */
    public static final String Code8801 = "8801";
    public static final String Code500013 = "500013";
    public static final String Code999001 = "999001";
    public static final String Code999050 = "999050";
    public static final String Code999104 = "999104";
    public static final String Code999288 = "999288";
    public static final String Code999197 = "999197";
    public static final String Code999240 = "999240";
    public static final String Code999315 = "999315";
    public static final String Code999376 = "999376";
    public static final String Code90001 = "90001";
    public static final String Code90103 = "90103";
    public static final String Code91134 = "91134";
    public static final String Code95008 = "95008";
    public static final String Code8802 = "8802";
    /**
     * Code500030, 500031, 500032 and 500034 are declared, but 500033 is not. A numeric test from
     * 500030 to 500034 would accept 500033, which matches no constant here.
     */
    public static final String Code500030 = "500030";
    public static final String Code999002 = "999002";
    public static final String Code999051 = "999051";
    public static final String Code999105 = "999105";
    public static final String Code999289 = "999289";
    public static final String Code999198 = "999198";
    public static final String Code999241 = "999241";
    public static final String Code999316 = "999316";
    public static final String Code999377 = "999377";
    public static final String Code90002 = "90002";
    public static final String Code90104 = "90104";
    public static final String Code91135 = "91135";
    public static final String Code95101 = "95101";
    public static final String Code8803 = "8803";
    public static final String Code500031 = "500031";
    public static final String Code999003 = "999003";
    public static final String Code999052 = "999052";
    public static final String Code999106 = "999106";
    public static final String Code999290 = "999290";
    public static final String Code999199 = "999199";
    public static final String Code999242 = "999242";
    public static final String Code999317 = "999317";
    public static final String Code999378 = "999378";
    public static final String Code90003 = "90003";
    public static final String Code90105 = "90105";
    public static final String Code91136 = "91136";
    public static final String Code95102 = "95102";
    public static final String Code8804 = "8804";
    public static final String Code500032 = "500032";
    public static final String Code999004 = "999004";
    public static final String Code999053 = "999053";
    public static final String Code999107 = "999107";
    public static final String Code999291 = "999291";
    public static final String Code999200 = "999200";
    public static final String Code999243 = "999243";
    public static final String Code999318 = "999318";
    public static final String Code999379 = "999379";
    public static final String Code90004 = "90004";
    public static final String Code90106 = "90106";
    public static final String Code91137 = "91137";
    public static final String Code95103 = "95103";
    public static final String Code8805 = "8805";
    public static final String Code500034 = "500034";
    public static final String Code999005 = "999005";
    public static final String Code999054 = "999054";
    public static final String Code999108 = "999108";
    public static final String Code999292 = "999292";
    public static final String Code999201 = "999201";
    public static final String Code999244 = "999244";
    public static final String Code999319 = "999319";
    public static final String Code999380 = "999380";
    public static final String Code90005 = "90005";
    public static final String Code90109 = "90109";
    public static final String Code80001 = "80001";
    public static final String Code95104 = "95104";
    public static final String Code8806 = "8806";
    public static final String Code51000 = "51000";
    public static final String Code999007 = "999007";
    public static final String Code999055 = "999055";
    public static final String Code999109 = "999109";
    public static final String Code999293 = "999293";
    public static final String Code999202 = "999202";
    public static final String Code999245 = "999245";
    public static final String Code999320 = "999320";
    public static final String Code999381 = "999381";
    public static final String Code90006 = "90006";
    public static final String Code90110 = "90110";
    public static final String Code80002 = "80002";
    public static final String Code95110 = "95110";
    /**
     * Code601 to Code604 are the shortest codes in the class, at three digits, apart from Code901,
     * which also has three. Integer.parseInt("601") gives 601, and a test that requires at least
     * four digits would reject these codes.
     */
    public static final String Code601 = "601";
    public static final String Code51001 = "51001";
    public static final String Code999009 = "999009";
    public static final String Code999058 = "999058";
    public static final String Code999110 = "999110";
    public static final String Code999294 = "999294";
    public static final String Code999203 = "999203";
    public static final String Code999246 = "999246";
    public static final String Code999321 = "999321";
    public static final String Code999383 = "999383";
    public static final String Code90007 = "90007";
    public static final String Code90112 = "90112";
    public static final String Code80003 = "80003";
    public static final String Code95111 = "95111";
    public static final String Code602 = "602";
    public static final String Code51002 = "51002";
    public static final String Code999010 = "999010";
    public static final String Code999059 = "999059";
    public static final String Code999111 = "999111";
    public static final String Code999295 = "999295";
    public static final String Code999204 = "999204";
    public static final String Code999247 = "999247";
    public static final String Code999322 = "999322";
    public static final String Code999384 = "999384";
    public static final String Code90008 = "90008";
    public static final String Code90113 = "90113";
    public static final String Code94000 = "94000";
    public static final String Code95112 = "95112";
    public static final String Code603 = "603";
    public static final String Code51003 = "51003";
    public static final String Code999011 = "999011";
    public static final String Code999060 = "999060";
    public static final String Code999112 = "999112";
    public static final String Code999159 = "999159";
    public static final String Code999205 = "999205";
    public static final String Code999248 = "999248";
    public static final String Code999323 = "999323";
    public static final String Code999385 = "999385";
    public static final String Code90009 = "90009";
    public static final String Code90114 = "90114";
    public static final String Code94001 = "94001";
    public static final String Code95200 = "95200";
    public static final String Code604 = "604";
    public static final String Code51004 = "51004";
    public static final String Code999012 = "999012";
    public static final String Code999061 = "999061";
    public static final String Code999113 = "999113";
    public static final String Code999160 = "999160";
    public static final String Code999206 = "999206";
    public static final String Code999249 = "999249";
    public static final String Code999324 = "999324";
    public static final String Code999386 = "999386";
    public static final String Code90010 = "90010";
    public static final String Code90200 = "90200";
    public static final String Code94002 = "94002";
    public static final String Code96001 = "96001";
    public static final String Code97000 = "97000";
    public static final String Code51005 = "51005";
    public static final String Code999013 = "999013";
    public static final String Code999062 = "999062";
    public static final String Code999114 = "999114";
    public static final String Code999161 = "999161";
    public static final String Code999207 = "999207";
    public static final String Code999250 = "999250";
    public static final String Code999325 = "999325";
    public static final String Code999387 = "999387";
    public static final String Code90011 = "90011";
    public static final String Code90201 = "90201";
    public static final String Code94003 = "94003";
    public static final String Code96000 = "96000";
    public static final String Code97100 = "97100";
    public static final String Code51006 = "51006";
    public static final String Code999014 = "999014";
    public static final String Code999063 = "999063";
    public static final String Code999115 = "999115";
    public static final String Code999162 = "999162";
    public static final String Code999208 = "999208";
    public static final String Code999251 = "999251";
    public static final String Code999326 = "999326";
    public static final String Code999388 = "999388";
    public static final String Code90012 = "90012";
    public static final String Code93001 = "93001";
    public static final String Code94004 = "94004";
    public static final String Code97001 = "97001";
    /**
     * Code901 (901) is a prefix of Code9011 to Code9018 and of Code901082. A startsWith test
     * against Code901 therefore accepts all nine of those values as well, so only equals matches
     * 901 alone.
     */
    public static final String Code901 = "901";
    public static final String Code51007 = "51007";
    public static final String Code999015 = "999015";
    public static final String Code999064 = "999064";
    public static final String Code999116 = "999116";
    public static final String Code999163 = "999163";
    public static final String Code999209 = "999209";
    public static final String Code999252 = "999252";
    public static final String Code999327 = "999327";
    public static final String Code999389 = "999389";
    public static final String Code90013 = "90013";
    public static final String Code93002 = "93002";
    public static final String Code94005 = "94005";
    public static final String Code97002 = "97002";
    /**
     * Code9011 (9011) is a prefix of Code90110, Code90112, Code90113 and Code90114. A
     * startsWith(Code9011) test accepts those four five-digit codes too, while equals accepts only
     * 9011.
     */
    public static final String Code9011 = "9011";
    public static final String Code51008 = "51008";
    public static final String Code999016 = "999016";
    public static final String Code999065 = "999065";
    public static final String Code999117 = "999117";
    public static final String Code999164 = "999164";
    public static final String Code999210 = "999210";
    public static final String Code999253 = "999253";
    public static final String Code999337 = "999337";
    public static final String Code999390 = "999390";
    public static final String Code999338 = "999338";
    public static final String Code999391 = "999391";
    public static final String Code90014 = "90014";
    /**
     * Code930023 and Code930025 both start with the text of Code93002 (93002). A
     * startsWith(Code93002) check therefore also matches these two six-digit codes, so exact
     * matching needs equals.
     */
    public static final String Code930023 = "930023";
    public static final String Code94006 = "94006";
    public static final String Code97003 = "97003";
    public static final String Code9012 = "9012";
    public static final String Code51009 = "51009";
    public static final String Code999017 = "999017";
    public static final String Code999066 = "999066";
    public static final String Code999118 = "999118";
    public static final String Code999165 = "999165";
    public static final String Code999211 = "999211";
    public static final String Code999254 = "999254";
    public static final String Code999339 = "999339";
    public static final String Code999392 = "999392";
    public static final String Code90015 = "90015";
    public static final String Code930025 = "930025";
    public static final String Code94007 = "94007";
    public static final String Code94017 = "94017";
    public static final String Code9013 = "9013";
    public static final String Code6661 = "6661";
    public static final String Code999018 = "999018";
    public static final String Code999067 = "999067";
    public static final String Code999119 = "999119";
    public static final String Code999166 = "999166";
    public static final String Code999212 = "999212";
    public static final String Code999255 = "999255";
    public static final String Code999340 = "999340";
    public static final String Code999393 = "999393";
    public static final String Code90016 = "90016";
    public static final String Code93003 = "93003";
    public static final String Code94008 = "94008";
    public static final String Code94018 = "94018";
    public static final String Code9014 = "9014";
    public static final String Code6662 = "6662";
    public static final String Code999019 = "999019";
    public static final String Code999068 = "999068";
    public static final String Code999121 = "999121";
    public static final String Code999167 = "999167";
    public static final String Code999213 = "999213";
    public static final String Code999256 = "999256";
    public static final String Code999341 = "999341";
    public static final String Code999394 = "999394";
    public static final String Code90017 = "90017";
    public static final String Code93004 = "93004";
    public static final String Code94009 = "94009";
    public static final String Code94019 = "94019";
    public static final String Code9015 = "9015";
    public static final String Code67771 = "67771";
    public static final String Code999020 = "999020";
    public static final String Code999069 = "999069";
    public static final String Code999122 = "999122";
    public static final String Code999276 = "999276";
    public static final String Code999214 = "999214";
    public static final String Code999257 = "999257";
    public static final String Code999342 = "999342";
    public static final String Code999395 = "999395";
    public static final String Code90018 = "90018";
    public static final String Code90019 = "90019";
    public static final String Code93005 = "93005";
    public static final String Code94010 = "94010";
    /**
     * Code910011 and Code910012 start with the text of Code91001 (91001), declared further down. A
     * prefix test on Code91001 matches all three, while equals separates them.
     */
    public static final String Code910011 = "910011";
    public static final String Code9016 = "9016";
    public static final String Code67772 = "67772";
    public static final String Code999021 = "999021";
    public static final String Code999070 = "999070";
    public static final String Code999123 = "999123";
    public static final String Code999277 = "999277";
    public static final String Code999215 = "999215";
    public static final String Code999258 = "999258";
    public static final String Code999343 = "999343";
    public static final String Code999396 = "999396";
    public static final String Code93006 = "93006";
    public static final String Code94011 = "94011";
    public static final String Code910012 = "910012";
    public static final String Code9017 = "9017";
    public static final String Code67773 = "67773";
    public static final String Code999022 = "999022";
    public static final String Code999071 = "999071";
    public static final String Code999124 = "999124";
    public static final String Code999296 = "999296";
    public static final String Code999216 = "999216";
    public static final String Code999259 = "999259";
    public static final String Code90020 = "90020";
    public static final String Code91001 = "91001";
    public static final String Code94012 = "94012";
    public static final String Code920001 = "920001";
    public static final String Code9018 = "9018";
    public static final String Code92006 = "92006";
    public static final String Code999023 = "999023";
    public static final String Code999072 = "999072";
    public static final String Code999125 = "999125";
    public static final String Code999297 = "999297";
    public static final String Code999217 = "999217";
    public static final String Code999260 = "999260";
    public static final String Code999344 = "999344";
    /**
     * Code999397 is the last declaration. New constants can go anywhere in the class because order
     * carries no meaning. A new value that repeats an existing one behaves like the Second fields:
     * it equals the other constant and collides with it as a switch case label or map key.
     */
    public static final String Code999397 = "999397";

}
