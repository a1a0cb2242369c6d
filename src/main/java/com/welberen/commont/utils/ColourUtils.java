/*
 * Holds fixed lookup tables as static arrays: colour resource ids, two equal-length lists of raw
 * colour ints, font entries, language codes with their Chinese display names, and split-screen
 * mode labels. There are no methods, so callers read the arrays directly by index and the order of
 * entries is what they depend on. The language code and name arrays are parallel, as are the start
 * and end colour arrays. Reordering or inserting into one array of a pair without the other shifts
 * every later match.
 */
package com.welberen.commont.utils;

import com.welberen.dispatch.R;

/**
 * Static-only holder. Every field is public, static and not final, so any caller can replace an
 * array or change an entry, and every other reader sees that change.
 */
public class ColourUtils {

    /**
     * Holds 141 Android colour resource ids, not colour values, so each must be resolved through
     * the app's resources before it can be drawn. Index 0 is white_transparent and the last, index
     * 140, is Black. The names are used as they are declared in the resources.
     */
    public static int[] coloursList = {
            R.color.white_transparent, R.color.LightPink, R.color.Pink, R.color.Crimson, R.color.LavenderBlush,
            R.color.PaleVioletRed, R.color.HotPink, R.color.DeepPink, R.color.MediumVioletRed, R.color.Orchid,
            R.color.Thistle, R.color.plum, R.color.Violet, R.color.Magenta, R.color.DarkMagenta,
            R.color.Purple, R.color.MediumOrchid, R.color.DarkVoilet, R.color.DarkOrchid, R.color.Indigo,
            R.color.BlueViolet, R.color.MediumPurple, R.color.MediumSlateBlue, R.color.SlateBlue, R.color.DarkSlateBlue,
            R.color.Lavender, R.color.GhostWhite, R.color.Blue, R.color.MediumBlue, R.color.MidnightBlue,
            R.color.DarkBlue, R.color.Navy, R.color.RoyalBlue, R.color.CornflowerBlue, R.color.LightSteelBlue,
            R.color.LightSlateGray, R.color.SlateGray, R.color.DoderBlue, R.color.AliceBlue, R.color.SteelBlue,
            R.color.LightSkyBlue, R.color.SkyBlue, R.color.DeepSkyBlue, R.color.LightBLue, R.color.PowDerBlue,
            R.color.CadetBlue, R.color.Azure, R.color.LightCyan, R.color.PaleTurquoise, R.color.Cyan,
            R.color.Aqua, R.color.DarkTurquoise, R.color.DarkSlateGray, R.color.DarkCyan, R.color.Teal,
            R.color.MediumTurquoise, R.color.LightSeaGreen, R.color.Turquoise, R.color.Auqamarin, R.color.MediumAquamarine,
            R.color.MediumSpringGreen, R.color.MintCream, R.color.SpringGreen, R.color.SeaGreen, R.color.Honeydew,
            R.color.LightGreen, R.color.PaleGreen, R.color.DarkSeaGreen, R.color.LimeGreen, R.color.Lime,
            R.color.ForestGreen, R.color.Green, R.color.DarkGreen, R.color.Chartreuse, R.color.LawnGreen,
            R.color.GreenYellow, R.color.OliveDrab, R.color.Beige, R.color.LightGoldenrodYellow, R.color.Ivory,
            R.color.LightYellow, R.color.Yellow, R.color.Olive, R.color.DarkKhaki, R.color.LemonChiffon,
            R.color.PaleGodenrod, R.color.Khaki, R.color.Gold, R.color.Cornislk, R.color.GoldEnrod,
            R.color.FloralWhite, R.color.OldLace, R.color.Wheat, R.color.Moccasin, R.color.Orange,
            R.color.PapayaWhip, R.color.BlanchedAlmond, R.color.NavajoWhite, R.color.AntiqueWhite, R.color.Tan,
            R.color.BrulyWood, R.color.Bisque, R.color.DarkOrange, R.color.Linen, R.color.Peru,
            R.color.PeachPuff, R.color.SandyBrown, R.color.Chocolate, R.color.SaddleBrown, R.color.SeaShell,
            R.color.Sienna, R.color.LightSalmon, R.color.Coral, R.color.OrangeRed, R.color.DarkSalmon,
            R.color.Tomato, R.color.MistyRose, R.color.Salmon, R.color.Snow, R.color.LightCoral,
            R.color.RosyBrown, R.color.IndianRed, R.color.Red, R.color.Brown, R.color.FireBrick,
            R.color.DarkRed, R.color.Maroon, R.color.White, R.color.WhiteSmoke, R.color.Gainsboro,
            R.color.LightGrey, R.color.Silver, R.color.DarkGray, R.color.Gray, R.color.DimGray,
            R.color.Black
    };

    /**
     * Holds 58 colour ints, paired by index with colourEnds, which has the same length, so any
     * index valid here is valid there; for index 0 the pair is -1 and -9837951. The values are
     * stored directly and need no resource lookup.
     */
    public static int[] colourStarts = {
            -1, -3355444, -6710887, -10066330, -16777216, -536878, -1142652, -1417383,
            -1494237, -5755354, -805742, -1405863, -1214161, -461879, -133737, -401589, -671417,
            -1457509, -2975110, -5079205, -4210042, -7628169, -11112869, -8740965, -12545913,
            -12485517, -12878694, -9335108, -11970960, -3557433, -5925977, -8956821, -10696223,
            -13668988, -2494231, -3804211, -7410253, -9837951, -12548282, -3813794, -7496132,
            -10848196, -12362949, -5200223, -8095890, -10003888, -11976135, -3703436, -6532006,
            -6064577, -873024, -1283172, -1625354, -1425025, -10642452, -13272586, -16112652,
            -13283441
    };

    /**
     * Holds the end of each pair. It must stay 58 long, or an index taken from colourStarts can
     * run past its end. Index 29 here holds -1, the value colourStarts holds at index 0, so a
     * start value can also appear as an end at another index.
     */
    public static int[] colourEnds = {
            -9837951, -12548282, -11970960, -3557433, -5925977, -10696223, -13668988,
            -2494231, -3804211, -7410253, -3813794, -7496132, -10848196, -12362949, -5200223,
            -11112869, -8740965, -8095890, -10003888, -11976135, -3703436, -873024, -1283172,
            -1625354, -1425025, -10642452, -13272586, -16112652, -13283441, -1, -3355444,
            -6710887, -10066330, -16777216, -12545913, -12485517, -536878, -1142652, -1417383,
            -1494237, -5755354, -805742, -12878694, -9335108, -1405863, -1214161, -461879,
            -133737, -401589, -671417, -6532006, -6064577, -1457509, -2975110, -5079205,
            -4210042, -7628169, -8956821
    };

    //字体列表
    public static String[] listTypeface = {"no", "fonts/ziti_1.ttf"};

    //语言列表
    public static String[] languageList = {
            "en"/*英语*/
            , "yue"/*粤语*/
            , "wyw"/*文言文*/
            , "jp"/*日语*/
            , "kor"/*韩语*/
            , "fra"/*法语*/
            , "spa"/*西班牙语*/
            , "th"/*泰语*/
            , "ara"/*阿拉伯语*/
            , "ru"/*俄语*/
            , "pt"/*葡萄牙语*/
            , "de"/*德语*/
            , "it"/*意大利语*/
            , "el"/*希腊语*/
            , "nl"/*荷兰语*/
            , "pl"/*波兰语*/
            , "bul"/*保加利亚语*/
            , "est"/*爱沙尼亚语*/
            , "dan"/*丹麦语*/
            , "fin"/*芬兰语*/
            , "cs"/*捷克语*/
            , "rom"/*罗马尼亚语*/
            , "slo"/*斯洛文尼亚语*/
            , "swe"/*瑞典语*/
            , "hu"/*匈牙利语*/
            , "cht"/*繁体中文*/
            , "vie"/*越南语*/
    };

    /**
     * Gives one Chinese display name per code in languageList, in the same order, so index i names
     * the code at index i. Index 0 pairs "en" with English, and index 25 pairs "cht" with
     * Traditional Chinese. Both arrays hold 27 entries, and adding a language means inserting into
     * both at the same position.
     */
    public static String[] languageNameList = {
            "英语","粤语" ,"文言文","日语","韩语" ,"法语" ,"西班牙语" ,"泰语" ,"阿拉伯语" ,"俄语" ,"葡萄牙语" ,"德语" ,"意大利语" ,"希腊语" ,"荷兰语" ,"波兰语" ,"保加利亚语" ,"爱沙尼亚语" ,"丹麦语" ,"芬兰语" ,"捷克语" ,"罗马尼亚语" ,"斯洛文尼亚语" ,"瑞典语" ,"匈牙利语" ,"繁体中文" ,"越南语"
    };

    /**
     * Holds seven split-screen mode labels in Chinese, from two-way split at index 0 to six-way at
     * index 6. Indices 1 to 4 are three-way variants (plain, black-and-white, blurred and
     * flipped), and index 5 is four-way. Lookups by position rely on this order.
     */
    public static String[] splitScreenTypeList = {
            "双分屏","三分屏","黑白三分屏","模糊三分屏","翻转三分屏","四分屏","六分屏"
    };




}
