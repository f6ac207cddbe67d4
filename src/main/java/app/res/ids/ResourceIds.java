/*
 * Declares fixed int identifiers grouped by kind into nested holder classes, with no logic and no
 * state beyond the constants. Plain int fields are compile-time constants that javac inlines into
 * each class using them, so changing one means recompiling those users. StyleableIds pairs int[]
 * arrays with position constants that index them. Many array entries equal AttrIds values; for
 * example, styleableA0 is built only from them.
 */
package app.res.ids;

/**
 * Shares its simple name with app.config.ResourceIds, but the letters map to different numbers:
 * 2130968633 is attrB here and attrA there. Code must import the class it means.
 */
public final class ResourceIds {
    /**
     * Private so the holder can't be instantiated; every field and nested class is static.
     */
    private ResourceIds() {
    }

    /**
     * Holds 35 values rising from attrA at 2130968628 to attrUpperI at 2130969874. After attrZ the
     * names continue with the attrUpper letters, and those values are higher still.
     */
    public static final class AttrIds {
        public static final int attrA = 2130968628;
        public static final int attrB = 2130968633;
        public static final int attrC = 2130968875;
        public static final int attrD = 2130968876;
        public static final int attrE = 2130968901;
        public static final int attrF = 2130969112;
        public static final int attrG = 2130969115;
        public static final int attrH = 2130969116;
        public static final int attrI = 2130969117;
        public static final int attrJ = 2130969118;
        public static final int attrK = 2130969119;
        public static final int attrL = 2130969120;
        public static final int attrM = 2130969122;
        public static final int attrN = 2130969123;
        public static final int attrO = 2130969124;
        public static final int attrP = 2130969221;
        public static final int attrQ = 2130969232;
        public static final int attrR = 2130969233;
        public static final int attrS = 2130969234;
        public static final int attrT = 2130969237;
        public static final int attrU = 2130969238;
        public static final int attrV = 2130969239;
        public static final int attrW = 2130969282;
        public static final int attrX = 2130969291;
        public static final int attrY = 2130969292;
        public static final int attrZ = 2130969293;
        public static final int attrUpperA = 2130969295;
        public static final int attrUpperB = 2130969296;
        public static final int attrUpperC = 2130969297;
        public static final int attrUpperD = 2130969489;
        public static final int attrUpperE = 2130969576;
        public static final int attrUpperF = 2130969577;
        public static final int attrUpperG = 2130969659;
        public static final int attrUpperH = 2130969869;
        public static final int attrUpperI = 2130969874;

        private AttrIds() {
        }
    }

    /**
     * Four values between 2131100310 and 2131100337. Each holder class keeps its values in a band
     * of its own, with bands rising in declaration order from AttrIds to StyleIds.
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
         * dimenH at 2131165299 sits alone between two runs that step by one: dimenA to dimenG,
         * 2131165282 to 2131165288, and dimenI to dimenW, 2131165858 to 2131165872.
         */
        public static final int dimenH = 2131165299;
        public static final int dimenI = 2131165858;
        public static final int dimenJ = 2131165859;
        public static final int dimenK = 2131165860;
        public static final int dimenL = 2131165861;
        public static final int dimenM = 2131165862;
        public static final int dimenN = 2131165863;
        public static final int dimenO = 2131165864;
        public static final int dimenP = 2131165865;
        public static final int dimenQ = 2131165866;
        public static final int dimenR = 2131165867;
        public static final int dimenS = 2131165868;
        public static final int dimenT = 2131165869;
        public static final int dimenU = 2131165870;
        public static final int dimenV = 2131165871;
        public static final int dimenW = 2131165872;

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
         * 2131231173 has no name between drawableG and drawableH; the other neighbouring values
         * step by one.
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
     * idUpperA to idUpperM, 2131296921 to 2131297141, are numerically above every lowercase id,
     * though they are declared first.
     */
    public static final class IdIds {
        public static final int idUpperA = 2131296921;
        public static final int idUpperB = 2131296923;
        public static final int idUpperC = 2131296925;
        public static final int idUpperD = 2131297013;
        public static final int idUpperE = 2131297061;
        public static final int idUpperF = 2131297062;
        public static final int idUpperG = 2131297063;
        public static final int idUpperH = 2131297066;
        public static final int idUpperI = 2131297068;
        public static final int idUpperJ = 2131297100;
        public static final int idUpperK = 2131297104;
        public static final int idUpperL = 2131297112;
        public static final int idUpperM = 2131297141;
        /**
         * The lowercase ids rise from 2131296328 to 2131296831 with irregular gaps, such as idK at
         * 2131296469 and idL at 2131296598.
         */
        public static final int idA = 2131296328;
        public static final int idB = 2131296331;
        public static final int idC = 2131296332;
        public static final int idD = 2131296343;
        public static final int idE = 2131296344;
        public static final int idF = 2131296359;
        public static final int idG = 2131296360;
        public static final int idH = 2131296376;
        public static final int idI = 2131296392;
        public static final int idJ = 2131296395;
        public static final int idK = 2131296469;
        public static final int idL = 2131296598;
        public static final int idM = 2131296638;
        public static final int idN = 2131296670;
        public static final int idO = 2131296672;
        public static final int idP = 2131296674;
        public static final int idQ = 2131296685;
        public static final int idR = 2131296690;
        public static final int idS = 2131296701;
        public static final int idT = 2131296704;
        public static final int idU = 2131296705;
        public static final int idV = 2131296816;
        public static final int idW = 2131296817;
        public static final int idX = 2131296829;
        public static final int idY = 2131296830;
        public static final int idZ = 2131296831;

        private IdIds() {
        }
    }

    public static final class BoolIds {
        public static final int boolA = 2131361878;

        private BoolIds() {
        }
    }

    /**
     * Six values between 2131493058 and 2131493072, with gaps such as 2131493059 to 2131493066.
     */
    public static final class LayoutIds {
        public static final int layoutA = 2131493058;
        public static final int layoutB = 2131493059;
        public static final int layoutC = 2131493066;
        public static final int layoutD = 2131493067;
        public static final int layoutE = 2131493071;
        public static final int layoutF = 2131493072;

        private LayoutIds() {
        }
    }

    public static final class StringIds {
        public static final int stringA = 2131886931;

        private StringIds() {
        }
    }

    /**
     * Values rise unevenly from 2131952165 to 2131952804; styleH is the largest int constant in
     * this file.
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
     * Each int[] is followed by int constants counting from 0 to its length minus one, which act
     * as positions into it. Inserting or removing an entry shifts every later position, and those
     * constants must follow. Entries in every array are in ascending numeric order.
     */
    public static final class StyleableIds {
        /**
         * The new int[]{...} form means the same as a bare initializer. Five entries at positions
         * styleableB=0 to styleableF=4: 2130968633 equals attrB, and 2130969222 lies between attrP
         * and attrQ.
         */
        public static final int[] styleableA = new int[]{16843173, 16843551, 16844359, 2130968633, 2130969222};
        public static final int styleableB = 0;
        public static final int styleableC = 1;
        public static final int styleableD = 2;
        public static final int styleableE = 3;
        public static final int styleableF = 4;
        /**
         * Holds the values of attrP and attrUpperG, at positions styleableH=0 and styleableI=1.
         */
        public static final int[] styleableG = new int[]{2130969221, 2130969659};
        public static final int styleableH = 0;
        public static final int styleableI = 1;
        /**
         * After 16842931 come attrQ, attrR, attrS, attrW, attrY and attrZ, at positions
         * styleableL=1 through styleableQ=6; for example, styleableP=5 reads attrY.
         */
        public static final int[] styleableJ = new int[]{16842931, 2130969232, 2130969233, 2130969234, 2130969282, 2130969292, 2130969293};
        public static final int styleableK = 0;
        public static final int styleableL = 1;
        public static final int styleableM = 2;
        public static final int styleableN = 3;
        public static final int styleableO = 4;
        public static final int styleableP = 5;
        public static final int styleableQ = 6;
        /**
         * The first six entries equal attrG to attrL. The seventh, 2130969121, falls between attrL
         * and attrM.
         */
        public static final int[] styleableR = new int[]{2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121};
        public static final int styleableS = 0;
        public static final int styleableT = 1;
        public static final int styleableU = 2;
        public static final int styleableV = 3;
        public static final int styleableW = 4;
        public static final int styleableX = 5;
        public static final int styleableY = 6;
        /**
         * Five smaller numbers come first, then attrF, attrM, attrN, attrO and attrUpperH at
         * positions styleableUpperF=5 to styleableUpperJ=9.
         */
        public static final int[] styleableZ = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969112, 2130969122, 2130969123, 2130969124, 2130969869};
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
         * Twelve entries, each below every AttrIds value, indexed by styleableUpperL=0 to
         * styleableUpperW=11.
         */
        public static final int[] styleableUpperK = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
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
         * Two entries at positions styleableUpperY=0 and styleableUpperZ=1. 16843172 is not among
         * them; the first entry, 16843173, is also styleableA's first entry.
         */
        public static final int[] styleableUpperX = new int[]{16843173, 16844052};
        public static final int styleableUpperY = 0;
        public static final int styleableUpperZ = 1;
        /**
         * Every entry equals an AttrIds constant: attrA, attrC, attrD, attrUpperD, attrUpperE,
         * attrUpperF and attrUpperI, at positions styleableB0=0 to styleableH0=6. For example,
         * styleableE0=3 reads attrUpperD.
         */
        public static final int[] styleableA0 = new int[]{2130968628, 2130968875, 2130968876, 2130969489, 2130969576, 2130969577, 2130969874};
        /**
         * Once styleableUpperZ is used, position names carry a 0 suffix. So styleableB0 is
         * position 0 of styleableA0 and is unrelated to styleableB, which is position 0 of
         * styleableA.
         */
        public static final int styleableB0 = 0;
        public static final int styleableC0 = 1;
        public static final int styleableD0 = 2;
        public static final int styleableE0 = 3;
        public static final int styleableF0 = 4;
        public static final int styleableG0 = 5;
        public static final int styleableH0 = 6;
        /**
         * Fourteen entries: seven consecutive smaller numbers, 16842996 to 16843002, then attrT,
         * attrU, attrV, attrX, attrUpperA, attrUpperB and attrUpperC. Positions run from
         * styleableJ0=0 to styleableW0=13, so styleableQ0=7 picks attrT.
         */
        public static final int[] styleableI0 = new int[]{16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 2130969237, 2130969238, 2130969239, 2130969291, 2130969295, 2130969296, 2130969297};
        public static final int styleableJ0 = 0;
        public static final int styleableK0 = 1;
        public static final int styleableL0 = 2;
        public static final int styleableM0 = 3;
        public static final int styleableN0 = 4;
        public static final int styleableO0 = 5;
        public static final int styleableP0 = 6;
        public static final int styleableQ0 = 7;
        public static final int styleableR0 = 8;
        public static final int styleableS0 = 9;
        public static final int styleableT0 = 10;
        public static final int styleableU0 = 11;
        public static final int styleableV0 = 12;
        public static final int styleableW0 = 13;

        private StyleableIds() {
        }
    }
}
