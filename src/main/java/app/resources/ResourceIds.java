/*
 * Groups fixed integer resource ids as named constants by resource kind: attributes, strings,
 * dimensions, drawables, views, integers, layouts, styles and themes, plus StyleableIds with
 * position constants and attribute arrays. Every nested class is final with a private constructor,
 * so the constants are only read and no instance is made. The ids are plain ints, so nothing at
 * compile time stops one kind from being passed where another is expected, and a mismatch only
 * shows when a lookup fails at run time.
 */
package app.resources;

public final class ResourceIds {
    /**
     * The private constructor keeps the outer holder from being instantiated as well.
     */
    private ResourceIds() {}
    /**
     * attr3 to attr8 are consecutive values and reappear in the same order as the first six
     * entries of attrSetTwo. attr2 and attr9 to attr12 are the last five entries of attrSetThree,
     * and attr1 is the fourth entry of attrSetOne, so changing a value here without the matching
     * array leaves the two out of step.
     */
    public static final class AttrIds {
        public static final int attr1 = 2130968633;
        public static final int attr2 = 2130969112;
        public static final int attr3 = 2130969115;
        public static final int attr4 = 2130969116;
        public static final int attr5 = 2130969117;
        public static final int attr6 = 2130969118;
        public static final int attr7 = 2130969119;
        public static final int attr8 = 2130969120;
        public static final int attr9 = 2130969122;
        public static final int attr10 = 2130969123;
        public static final int attr11 = 2130969124;
        public static final int attr12 = 2130969869;
        private AttrIds() {}
    }

    /**
     * string1 and string2 are adjacent values; string3 and string4 stand apart from them.
     */
    public static final class StringIds {
        public static final int string1 = 2131100310;
        public static final int string2 = 2131100311;
        public static final int string3 = 2131100330;
        public static final int string4 = 2131100337;
        private StringIds() {}
    }

    /**
     * dimen1 to dimen7 form one consecutive run and dimen8 to dimen22 another, fifteen values
     * long.
     */
    public static final class DimenIds {
        public static final int dimen1 = 2131165282;
        public static final int dimen2 = 2131165283;
        public static final int dimen3 = 2131165284;
        public static final int dimen4 = 2131165285;
        public static final int dimen5 = 2131165286;
        public static final int dimen6 = 2131165287;
        public static final int dimen7 = 2131165288;
        public static final int dimen8 = 2131165858;
        public static final int dimen9 = 2131165859;
        public static final int dimen10 = 2131165860;
        public static final int dimen11 = 2131165861;
        public static final int dimen12 = 2131165862;
        public static final int dimen13 = 2131165863;
        public static final int dimen14 = 2131165864;
        public static final int dimen15 = 2131165865;
        public static final int dimen16 = 2131165866;
        public static final int dimen17 = 2131165867;
        public static final int dimen18 = 2131165868;
        public static final int dimen19 = 2131165869;
        public static final int dimen20 = 2131165870;
        public static final int dimen21 = 2131165871;
        public static final int dimen22 = 2131165872;
        private DimenIds() {}
    }

    /**
     * drawable1 to drawable7 are consecutive; the next value after drawable7 is skipped, and
     * drawable8 to drawable12 continue from there.
     */
    public static final class DrawableIds {
        public static final int drawable1 = 2131231166;
        public static final int drawable2 = 2131231167;
        public static final int drawable3 = 2131231168;
        public static final int drawable4 = 2131231169;
        public static final int drawable5 = 2131231170;
        public static final int drawable6 = 2131231171;
        public static final int drawable7 = 2131231172;
        public static final int drawable8 = 2131231174;
        public static final int drawable9 = 2131231175;
        public static final int drawable10 = 2131231176;
        public static final int drawable11 = 2131231177;
        public static final int drawable12 = 2131231178;
        private DrawableIds() {}
    }

    /**
     * viewExtraA and viewExtraB are declared first but hold larger values than every numbered
     * field, so declaration order is not numeric order.
     */
    public static final class ViewIds {
        public static final int viewExtraA = 2131297100;
        public static final int viewExtraB = 2131297104;
        public static final int view1 = 2131296328;
        public static final int view2 = 2131296331;
        public static final int view3 = 2131296332;
        public static final int view4 = 2131296343;
        public static final int view5 = 2131296344;
        public static final int view6 = 2131296376;
        public static final int view7 = 2131296392;
        public static final int view8 = 2131296469;
        public static final int view9 = 2131296638;
        public static final int view10 = 2131296672;
        public static final int view11 = 2131296674;
        public static final int view12 = 2131296685;
        public static final int view13 = 2131296690;
        public static final int view14 = 2131296704;
        public static final int view15 = 2131296705;
        public static final int view16 = 2131296817;
        public static final int view17 = 2131296829;
        public static final int view18 = 2131296830;
        public static final int view19 = 2131296831;
        public static final int view20 = 2131296923;
        public static final int view21 = 2131296925;
        public static final int view22 = 2131297061;
        public static final int view23 = 2131297062;
        public static final int view24 = 2131297063;
        public static final int view25 = 2131297066;
        public static final int view26 = 2131297068;
        private ViewIds() {}
    }

    public static final class IntegerIds {
        public static final int integer1 = 2131361878;
        private IntegerIds() {}
    }

    /**
     * The six layouts form three pairs of adjacent values.
     */
    public static final class LayoutIds {
        public static final int layout1 = 2131493058;
        public static final int layout2 = 2131493059;
        public static final int layout3 = 2131493066;
        public static final int layout4 = 2131493067;
        public static final int layout5 = 2131493071;
        public static final int layout6 = 2131493072;
        private LayoutIds() {}
    }

    public static final class StyleIds {
        public static final int style1 = 2131886931;
        private StyleIds() {}
    }

    /**
     * theme1 to theme5 are close together with small gaps, while theme6 and theme7 are an adjacent
     * pair far above them.
     */
    public static final class ThemeIds {
        public static final int theme1 = 2131952165;
        public static final int theme2 = 2131952166;
        public static final int theme3 = 2131952168;
        public static final int theme4 = 2131952171;
        public static final int theme5 = 2131952173;
        public static final int theme6 = 2131952519;
        public static final int theme7 = 2131952520;
        private ThemeIds() {}
    }

    /**
     * The int constants form runs that restart at 0: optionA to optionL count 0 to 11, optionN and
     * optionO 0 to 1, optionP to optionT 0 to 4, optionU to optionAa 0 to 6, and optionAb to
     * optionAk 0 to 9. Those run lengths of 12, 2, 5, 7 and 10 equal the lengths of attrSetFour,
     * attrSetFive, attrSetOne, attrSetTwo and attrSetThree, so each constant is a valid position
     * in the array of matching length.
     */
    public static final class StyleableIds {
        public static final int optionA = 0;
        public static final int optionB = 1;
        public static final int optionC = 2;
        public static final int optionD = 3;
        public static final int optionE = 4;
        public static final int optionF = 5;
        public static final int optionG = 6;
        public static final int optionH = 7;
        public static final int optionI = 8;
        public static final int optionJ = 9;
        public static final int optionK = 10;
        public static final int optionL = 11;
        public static final int optionN = 0;
        public static final int optionO = 1;
        public static final int optionP = 0;
        public static final int optionQ = 1;
        public static final int optionR = 2;
        public static final int optionS = 3;
        public static final int optionT = 4;
        public static final int optionU = 0;
        public static final int optionV = 1;
        public static final int optionW = 2;
        public static final int optionX = 3;
        public static final int optionY = 4;
        public static final int optionZ = 5;
        public static final int optionAa = 6;
        public static final int optionAb = 0;
        public static final int optionAc = 1;
        public static final int optionAd = 2;
        public static final int optionAe = 3;
        public static final int optionAf = 4;
        public static final int optionAg = 5;
        public static final int optionAh = 6;
        public static final int optionAi = 7;
        public static final int optionAj = 8;
        public static final int optionAk = 9;
        /**
         * Each array is in ascending numeric order, and attrSetOne and attrSetFive start with the
         * same value. Inserting an entry shifts every later position, so the option constants of
         * matching length would then reach different entries.
         */
        public static final int[] attrSetOne = {16843173, 16843551, 16844359, 2130968633, 2130969222};
        public static final int[] attrSetTwo = {2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121};
        public static final int[] attrSetThree = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969112, 2130969122, 2130969123, 2130969124, 2130969869};
        public static final int[] attrSetFour = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] attrSetFive = {16843173, 16844052};
        private StyleableIds() {}
    }
}
