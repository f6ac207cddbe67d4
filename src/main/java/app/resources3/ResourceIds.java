/*
 * Holds integer constants grouped into nested classes by the kind their names give: attributes,
 * colors, dimensions, drawables, views, integers, layouts, strings, styles and styleables. Every
 * holder has a private constructor and only static members, so callers read the fields directly
 * and never create an instance. The int fields are compile-time constants, so Java copies their
 * values into each class that reads them when that class is compiled, and a changed value here
 * only reaches those readers once they are rebuilt. StyleableIds alone mixes int arrays with small
 * index constants, and several of its array entries repeat AttrIds values.
 */
package app.resources3;

public final class ResourceIds {
    /**
     * The private constructor keeps the outer holder from being instantiated, and every nested
     * class repeats the same pattern.
     */
    private ResourceIds() {
    }

    /**
     * Values rise with the letter names, and c through h are consecutive, from 2130969115 to
     * 2130969120. The skipped 2130969121 appears only in StyleableIds.g.
     */
    public static final class AttrIds {
        private AttrIds() {
        }

        /**
         * Same value as the fourth entry of StyleableIds.a.
         */
        public static final int a = 2130968633;
        public static final int b = 2130969112;
        /**
         * c through h are also the first six entries of StyleableIds.g, in the same order.
         */
        public static final int c = 2130969115;
        public static final int d = 2130969116;
        public static final int e = 2130969117;
        public static final int f = 2130969118;
        public static final int g = 2130969119;
        public static final int h = 2130969120;
        public static final int i = 2130969122;
        public static final int j = 2130969123;
        public static final int k = 2130969124;
        public static final int l = 2130969869;
    }

    /**
     * Four ascending values, of which only a and b are adjacent.
     */
    public static final class ColorIds {
        private ColorIds() {
        }

        public static final int a = 2131100310;
        public static final int b = 2131100311;
        public static final int c = 2131100330;
        public static final int d = 2131100337;
    }

    /**
     * Two consecutive runs: a to g cover 2131165282 to 2131165288, which is seven values, and h to
     * v cover 2131165858 to 2131165872, which is fifteen values.
     */
    public static final class DimenIds {
        private DimenIds() {
        }

        public static final int a = 2131165282;
        public static final int b = 2131165283;
        public static final int c = 2131165284;
        public static final int d = 2131165285;
        public static final int e = 2131165286;
        public static final int f = 2131165287;
        public static final int g = 2131165288;
        public static final int h = 2131165858;
        public static final int i = 2131165859;
        public static final int j = 2131165860;
        public static final int k = 2131165861;
        public static final int l = 2131165862;
        public static final int m = 2131165863;
        public static final int n = 2131165864;
        public static final int o = 2131165865;
        public static final int p = 2131165866;
        public static final int q = 2131165867;
        public static final int r = 2131165868;
        public static final int s = 2131165869;
        public static final int t = 2131165870;
        public static final int u = 2131165871;
        public static final int v = 2131165872;
    }

    /**
     * a to g run consecutively from 2131231166 to 2131231172. The value 2131231173 is skipped, so
     * h resumes the run at 2131231174 and it continues through l.
     */
    public static final class DrawableIds {
        private DrawableIds() {
        }

        public static final int a = 2131231166;
        public static final int b = 2131231167;
        public static final int c = 2131231168;
        public static final int d = 2131231169;
        public static final int e = 2131231170;
        public static final int f = 2131231171;
        public static final int g = 2131231172;
        public static final int h = 2131231174;
        public static final int i = 2131231175;
        public static final int j = 2131231176;
        public static final int k = 2131231177;
        public static final int l = 2131231178;
    }

    /**
     * Fields are declared in ASCII name order, capitals first. By value, though, the names run a
     * to z, then A to Z, then a0 to o0. a through G form one unbroken run of 33 values, from
     * 2131296281 to 2131296313.
     */
    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int A = 2131296307;
        public static final int B = 2131296308;
        public static final int C = 2131296309;
        public static final int D = 2131296310;
        public static final int E = 2131296311;
        public static final int F = 2131296312;
        public static final int G = 2131296313;
        public static final int H = 2131296328;
        public static final int I = 2131296331;
        public static final int J = 2131296332;
        public static final int K = 2131296343;
        public static final int L = 2131296344;
        public static final int M = 2131296376;
        public static final int N = 2131296392;
        public static final int O = 2131296469;
        public static final int P = 2131296538;
        public static final int Q = 2131296638;
        public static final int R = 2131296672;
        public static final int S = 2131296674;
        public static final int T = 2131296685;
        public static final int U = 2131296690;
        public static final int V = 2131296704;
        public static final int W = 2131296705;
        public static final int X = 2131296817;
        public static final int Y = 2131296829;
        public static final int Z = 2131296830;
        public static final int a = 2131296281;
        public static final int a0 = 2131296831;
        public static final int b = 2131296282;
        public static final int b0 = 2131296923;
        public static final int c = 2131296283;
        public static final int c0 = 2131296925;
        public static final int d = 2131296284;
        public static final int d0 = 2131297052;
        public static final int e = 2131296285;
        public static final int e0 = 2131297053;
        public static final int f = 2131296286;
        public static final int f0 = 2131297054;
        public static final int g = 2131296287;
        public static final int g0 = 2131297055;
        public static final int h = 2131296288;
        public static final int h0 = 2131297059;
        public static final int i = 2131296289;
        public static final int i0 = 2131297061;
        public static final int j = 2131296290;
        public static final int j0 = 2131297062;
        public static final int k = 2131296291;
        public static final int k0 = 2131297063;
        public static final int l = 2131296292;
        public static final int l0 = 2131297066;
        public static final int m = 2131296293;
        public static final int m0 = 2131297068;
        public static final int n = 2131296294;
        public static final int n0 = 2131297100;
        public static final int o = 2131296295;
        public static final int o0 = 2131297104;
        public static final int p = 2131296296;
        public static final int q = 2131296297;
        public static final int r = 2131296298;
        public static final int s = 2131296299;
        public static final int t = 2131296300;
        public static final int u = 2131296301;
        public static final int v = 2131296302;
        public static final int w = 2131296303;
        public static final int x = 2131296304;
        public static final int y = 2131296305;
        public static final int z = 2131296306;
    }

    public static final class IntegerIds {
        private IntegerIds() {
        }

        public static final int a = 2131361878;
    }

    /**
     * Values ascend with the names, and the pairs b and c, d and e, and f and g are each adjacent.
     */
    public static final class LayoutIds {
        private LayoutIds() {
        }

        public static final int a = 2131492951;
        public static final int b = 2131493058;
        public static final int c = 2131493059;
        public static final int d = 2131493066;
        public static final int e = 2131493067;
        public static final int f = 2131493071;
        public static final int g = 2131493072;
    }

    public static final class StringIds {
        private StringIds() {
        }

        public static final int a = 2131886931;
    }

    /**
     * a and b are adjacent, and so are f and g.
     */
    public static final class StyleIds {
        private StyleIds() {
        }

        public static final int a = 2131952165;
        public static final int b = 2131952166;
        public static final int c = 2131952168;
        public static final int d = 2131952171;
        public static final int e = 2131952173;
        public static final int f = 2131952519;
        public static final int g = 2131952520;
    }

    /**
     * The index constants come in runs that start at zero. Each run's letters begin right after
     * the name of an array, and its length equals that array's length: b to f (0 to 4) with a (5
     * entries), h to n (0 to 6) with g (7), p to y (0 to 9) with o (10), A to L (0 to 11) with z
     * (12), and N to O (0 to 1) with M (2).
     */
    public static final class StyleableIds {
        private StyleableIds() {
        }

        public static final int A = 0;
        public static final int B = 1;
        public static final int C = 2;
        public static final int D = 3;
        public static final int E = 4;
        public static final int F = 5;
        public static final int G = 6;
        public static final int H = 7;
        public static final int I = 8;
        public static final int J = 9;
        public static final int K = 10;
        public static final int L = 11;
        public static final int N = 0;
        public static final int O = 1;
        public static final int b = 0;
        public static final int c = 1;
        public static final int d = 2;
        public static final int e = 3;
        public static final int f = 4;
        public static final int h = 0;
        public static final int i = 1;
        public static final int j = 2;
        public static final int k = 3;
        public static final int l = 4;
        public static final int m = 5;
        public static final int n = 6;
        public static final int p = 0;
        public static final int q = 1;
        public static final int r = 2;
        public static final int s = 3;
        public static final int t = 4;
        public static final int u = 5;
        public static final int v = 6;
        public static final int w = 7;
        public static final int x = 8;
        public static final int y = 9;
        /**
         * Every array here is sorted ascending. In this one, the fourth entry equals AttrIds.a,
         * while 2130969222 matches no AttrIds constant.
         */
        public static final int[] a = {16843173, 16843551, 16844359, 2130968633, 2130969222};
        /**
         * The seventh entry, 2130969121, is the one value inside the c-to-h run that AttrIds
         * lacks.
         */
        public static final int[] g = {2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120,
                2130969121};
        /**
         * The last five entries equal AttrIds b, i, j, k and l, in that order, and none of the
         * first five appear in AttrIds.
         */
        public static final int[] o = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969112, 2130969122,
                2130969123, 2130969124, 2130969869};
        /**
         * All twelve values lie below every AttrIds constant, so none of them is defined in this
         * class.
         */
        public static final int[] z = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        /**
         * Its first entry, 16843173, is also the first entry of a.
         */
        public static final int[] M = {16843173, 16844052};
    }
}
