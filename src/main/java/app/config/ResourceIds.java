/*
 * Holds fixed int identifiers sorted by kind into nested holder classes: attributes, colors,
 * dimensions, drawables, ids, booleans, layouts, strings, styles and styleable arrays. No logic
 * runs here, and the only state is these constants, which other code reads directly. Each plain
 * int field is a compile-time constant, so javac copies its value into every class that uses it. A
 * changed value therefore takes effect only after those classes are recompiled. The int[] fields
 * in StyleableIds are the exception: they are read through the field at run time, and the
 * constants after each array are positions into it.
 */
package app.config;

/**
 * Holds only nested classes and a private constructor. app.res.ids.ResourceIds has the same simple
 * name but pairs letters with other values: 2130968633 is attrA here and attrB there. The import
 * decides which one a caller gets.
 */
public final class ResourceIds {
    /**
     * Private so the holder can't be instantiated; every field and nested class is static.
     */
    private ResourceIds() {
    }

    /**
     * Values rise with the letter order, from 2130968633 for attrA to 2130969869 for attrU, and
     * several of them reappear inside the StyleableIds arrays.
     */
    public static final class AttrIds {
        public static final int attrA = 2130968633;
        public static final int attrB = 2130968901;
        public static final int attrC = 2130969112;
        public static final int attrD = 2130969115;
        public static final int attrE = 2130969116;
        public static final int attrF = 2130969117;
        public static final int attrG = 2130969118;
        public static final int attrH = 2130969119;
        public static final int attrI = 2130969120;
        public static final int attrJ = 2130969122;
        public static final int attrK = 2130969123;
        public static final int attrL = 2130969124;
        public static final int attrM = 2130969221;
        public static final int attrN = 2130969232;
        public static final int attrO = 2130969233;
        public static final int attrP = 2130969234;
        public static final int attrQ = 2130969282;
        public static final int attrR = 2130969292;
        public static final int attrS = 2130969293;
        public static final int attrT = 2130969659;
        public static final int attrU = 2130969869;

        private AttrIds() {
        }
    }

    /**
     * Four values in a narrow band, 2131100310 to 2131100337. The band lies above every AttrIds
     * value and below every DimenIds value, and each holder class here keeps its values in a
     * non-overlapping band of its own, in the order the classes are declared.
     */
    public static final class ColorIds {
        public static final int colorA = 2131100310;
        public static final int colorB = 2131100311;
        public static final int colorC = 2131100330;
        public static final int colorD = 2131100337;

        private ColorIds() {
        }
    }

    public static final class DimenIds {
        public static final int dimenA = 2131165282;
        public static final int dimenB = 2131165283;
        public static final int dimenC = 2131165284;
        public static final int dimenD = 2131165285;
        public static final int dimenE = 2131165286;
        public static final int dimenF = 2131165287;
        public static final int dimenG = 2131165288;
        /**
         * The numbering jumps here. dimenA to dimenG step by one from 2131165282 to 2131165288,
         * then dimenH restarts at 2131165858 and counts up by one to dimenV at 2131165872.
         */
        public static final int dimenH = 2131165858;
        public static final int dimenI = 2131165859;
        public static final int dimenJ = 2131165860;
        public static final int dimenK = 2131165861;
        public static final int dimenL = 2131165862;
        public static final int dimenM = 2131165863;
        public static final int dimenN = 2131165864;
        public static final int dimenO = 2131165865;
        public static final int dimenP = 2131165866;
        public static final int dimenQ = 2131165867;
        public static final int dimenR = 2131165868;
        public static final int dimenS = 2131165869;
        public static final int dimenT = 2131165870;
        public static final int dimenU = 2131165871;
        public static final int dimenV = 2131165872;

        private DimenIds() {
        }
    }

    public static final class DrawableIds {
        public static final int drawableA = 2131231166;
        public static final int drawableB = 2131231167;
        public static final int drawableC = 2131231168;
        public static final int drawableD = 2131231169;
        public static final int drawableE = 2131231170;
        public static final int drawableF = 2131231171;
        public static final int drawableG = 2131231172;
        /**
         * drawableG is 2131231172 and drawableH is 2131231174, so 2131231173 has no name in this
         * class; the other neighbouring drawable values step by one.
         */
        public static final int drawableH = 2131231174;
        public static final int drawableI = 2131231175;
        public static final int drawableJ = 2131231176;
        public static final int drawableK = 2131231177;
        public static final int drawableL = 2131231178;

        private DrawableIds() {
        }
    }

    /**
     * Holds three groups, idUpperA to idUpperZ, idA to idZ and idA0 to idV0, and the declaration
     * order is not the numeric order.
     */
    public static final class IdIds {
        public static final int idUpperA = 2131296307;
        public static final int idUpperB = 2131296308;
        public static final int idUpperC = 2131296309;
        public static final int idUpperD = 2131296310;
        public static final int idUpperE = 2131296311;
        public static final int idUpperF = 2131296312;
        public static final int idUpperG = 2131296313;
        public static final int idUpperH = 2131296328;
        public static final int idUpperI = 2131296331;
        public static final int idUpperJ = 2131296332;
        public static final int idUpperK = 2131296343;
        public static final int idUpperL = 2131296344;
        public static final int idUpperM = 2131296376;
        public static final int idUpperN = 2131296392;
        public static final int idUpperO = 2131296395;
        public static final int idUpperP = 2131296469;
        public static final int idUpperQ = 2131296538;
        public static final int idUpperR = 2131296598;
        public static final int idUpperS = 2131296638;
        public static final int idUpperT = 2131296672;
        public static final int idUpperU = 2131296674;
        public static final int idUpperV = 2131296685;
        public static final int idUpperW = 2131296690;
        public static final int idUpperX = 2131296701;
        public static final int idUpperY = 2131296704;
        public static final int idUpperZ = 2131296705;
        /**
         * The lowercase run is the lowest and has no gaps: idA is 2131296281, idZ is 2131296306,
         * and idUpperA continues at 2131296307. The smallest value therefore sits in the middle of
         * the class.
         */
        public static final int idA = 2131296281;
        public static final int idB = 2131296282;
        public static final int idC = 2131296283;
        public static final int idD = 2131296284;
        public static final int idE = 2131296285;
        public static final int idF = 2131296286;
        public static final int idG = 2131296287;
        public static final int idH = 2131296288;
        public static final int idI = 2131296289;
        public static final int idJ = 2131296290;
        public static final int idK = 2131296291;
        public static final int idL = 2131296292;
        public static final int idM = 2131296293;
        public static final int idN = 2131296294;
        public static final int idO = 2131296295;
        public static final int idP = 2131296296;
        public static final int idQ = 2131296297;
        public static final int idR = 2131296298;
        public static final int idS = 2131296299;
        public static final int idT = 2131296300;
        public static final int idU = 2131296301;
        public static final int idV = 2131296302;
        public static final int idW = 2131296303;
        public static final int idX = 2131296304;
        public static final int idY = 2131296305;
        public static final int idZ = 2131296306;
        /**
         * The suffixed group holds the highest values, from 2131296816 for idA0 to 2131297112 for
         * idV0, with gaps between many neighbours, such as idE0 at 2131296831 and idF0 at
         * 2131296921.
         */
        public static final int idA0 = 2131296816;
        public static final int idB0 = 2131296817;
        public static final int idC0 = 2131296829;
        public static final int idD0 = 2131296830;
        public static final int idE0 = 2131296831;
        public static final int idF0 = 2131296921;
        public static final int idG0 = 2131296923;
        public static final int idH0 = 2131296925;
        public static final int idI0 = 2131297013;
        public static final int idJ0 = 2131297052;
        public static final int idK0 = 2131297053;
        public static final int idL0 = 2131297054;
        public static final int idM0 = 2131297055;
        public static final int idN0 = 2131297059;
        public static final int idO0 = 2131297061;
        public static final int idP0 = 2131297062;
        public static final int idQ0 = 2131297063;
        public static final int idR0 = 2131297066;
        public static final int idS0 = 2131297068;
        public static final int idT0 = 2131297100;
        public static final int idU0 = 2131297104;
        public static final int idV0 = 2131297112;

        private IdIds() {
        }
    }

    public static final class BoolIds {
        public static final int boolA = 2131361807;
        public static final int boolB = 2131361878;

        private BoolIds() {
        }
    }

    /**
     * layoutA at 2131492951 stands apart; the rest lie between 2131493058 and 2131493072.
     */
    public static final class LayoutIds {
        public static final int layoutA = 2131492951;
        public static final int layoutB = 2131493058;
        public static final int layoutC = 2131493059;
        public static final int layoutD = 2131493066;
        public static final int layoutE = 2131493067;
        public static final int layoutF = 2131493071;
        public static final int layoutG = 2131493072;

        private LayoutIds() {
        }
    }

    public static final class StringIds {
        public static final int stringA = 2131886286;
        public static final int stringB = 2131886931;

        private StringIds() {
        }
    }

    /**
     * Values climb unevenly from 2131952165 to 2131952804, and styleH is the largest int constant
     * in this file.
     */
    public static final class StyleIds {
        public static final int styleA = 2131952165;
        public static final int styleB = 2131952166;
        public static final int styleC = 2131952168;
        public static final int styleD = 2131952171;
        public static final int styleE = 2131952173;
        public static final int styleF = 2131952519;
        public static final int styleG = 2131952520;
        public static final int styleH = 2131952804;

        private StyleIds() {
        }
    }

    /**
     * Each int[] here is followed by int constants counting from 0 up to the array's length minus
     * one, and these serve as positions into it. Adding, removing or reordering an element shifts
     * every later position, so those constants must move with it. Entries in every array are in
     * ascending numeric order.
     */
    public static final class StyleableIds {
        /**
         * Five entries at positions styleableB=0 to styleableF=4. 2130968633 equals AttrIds.attrA,
         * while 2130969222 lies between attrM and attrN.
         */
        public static final int[] styleableA = {16843173, 16843551, 16844359, 2130968633, 2130969222};
        public static final int styleableB = 0;
        public static final int styleableC = 1;
        public static final int styleableD = 2;
        public static final int styleableE = 3;
        public static final int styleableF = 4;
        /**
         * Holds the values of AttrIds.attrM and AttrIds.attrT, at positions styleableH=0 and
         * styleableI=1.
         */
        public static final int[] styleableG = {2130969221, 2130969659};
        public static final int styleableH = 0;
        public static final int styleableI = 1;
        /**
         * Seven entries at positions styleableK=0 to styleableQ=6. After 16842931 come attrN,
         * attrO, attrP, attrQ, attrR and attrS in that order, so styleableL=1 picks attrN.
         */
        public static final int[] styleableJ = {16842931, 2130969232, 2130969233, 2130969234, 2130969282, 2130969292, 2130969293};
        public static final int styleableK = 0;
        public static final int styleableL = 1;
        public static final int styleableM = 2;
        public static final int styleableN = 3;
        public static final int styleableO = 4;
        public static final int styleableP = 5;
        public static final int styleableQ = 6;
        /**
         * The first six entries equal attrD through attrI. The seventh, 2130969121, lies between
         * attrI and attrJ.
         */
        public static final int[] styleableR = {2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121};
        public static final int styleableS = 0;
        public static final int styleableT = 1;
        public static final int styleableU = 2;
        public static final int styleableV = 3;
        public static final int styleableW = 4;
        public static final int styleableX = 5;
        public static final int styleableY = 6;
        /**
         * Ten entries: five smaller numbers, then attrC, attrJ, attrK, attrL and attrU. So
         * styleableUpperF=5 selects attrC and styleableUpperJ=9 selects attrU.
         */
        public static final int[] styleableZ = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969112, 2130969122, 2130969123, 2130969124, 2130969869};
        /**
         * Position names go on through the alphabet across arrays instead of restarting, so they
         * share no part of their array's name.
         */
        public static final int styleableUpperA = 0;
        public static final int styleableUpperB = 1;
        public static final int styleableUpperC = 2;
        public static final int styleableUpperD = 3;
        public static final int styleableUpperE = 4;
        public static final int styleableUpperF = 5;
        public static final int styleableUpperG = 6;
        public static final int styleableUpperH = 7;
        public static final int styleableUpperI = 8;
        public static final int styleableUpperJ = 9;
        /**
         * Twelve entries, each below every AttrIds value, at positions styleableUpperL=0 to
         * styleableUpperW=11.
         */
        public static final int[] styleableUpperK = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int styleableUpperL = 0;
        public static final int styleableUpperM = 1;
        public static final int styleableUpperN = 2;
        public static final int styleableUpperO = 3;
        public static final int styleableUpperP = 4;
        public static final int styleableUpperQ = 5;
        public static final int styleableUpperR = 6;
        public static final int styleableUpperS = 7;
        public static final int styleableUpperT = 8;
        public static final int styleableUpperU = 9;
        public static final int styleableUpperV = 10;
        public static final int styleableUpperW = 11;
        /**
         * Two entries at positions styleableUpperY=0 and styleableUpperZ=1. The first, 16843173,
         * is also the first entry of styleableA.
         */
        public static final int[] styleableUpperX = {16843173, 16844052};
        public static final int styleableUpperY = 0;
        public static final int styleableUpperZ = 1;

        private StyleableIds() {
        }
    }
}
