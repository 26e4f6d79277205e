package kotlin.jvm.internal;

import kotlin.jvm.functions.s;
import kotlin.jvm.functions.t;
import kotlin.jvm.functions.u;
import kotlin.jvm.functions.v;
import kotlin.jvm.functions.w;

public class r {
    public static Object a(Object obj, int i) {
        if (obj != null) {
            int arity;
            boolean z = false;
            if (obj instanceof kotlin.a) {
                if (obj instanceof g) {
                    arity = ((g) obj).getArity();
                } else if (obj instanceof kotlin.jvm.functions.a) {
                    arity = 0;
                } else if (obj instanceof kotlin.jvm.functions.l) {
                    arity = 1;
                } else if (obj instanceof kotlin.jvm.functions.p) {
                    arity = 2;
                } else if (obj instanceof kotlin.jvm.functions.q) {
                    arity = 3;
                } else if (obj instanceof kotlin.jvm.functions.r) {
                    arity = 4;
                } else if (obj instanceof s) {
                    arity = 5;
                } else if (obj instanceof t) {
                    arity = 6;
                } else if (obj instanceof u) {
                    arity = 7;
                } else if (obj instanceof v) {
                    arity = 8;
                } else if (obj instanceof w) {
                    arity = 9;
                } else if (obj instanceof kotlin.jvm.functions.b) {
                    arity = 10;
                } else if (obj instanceof kotlin.jvm.functions.c) {
                    arity = 11;
                } else if (obj instanceof kotlin.jvm.functions.d) {
                    arity = 12;
                } else if (obj instanceof kotlin.jvm.functions.e) {
                    arity = 13;
                } else if (obj instanceof kotlin.jvm.functions.f) {
                    arity = 14;
                } else if (obj instanceof kotlin.jvm.functions.g) {
                    arity = 15;
                } else if (obj instanceof kotlin.jvm.functions.h) {
                    arity = 16;
                } else if (obj instanceof kotlin.jvm.functions.i) {
                    arity = 17;
                } else if (obj instanceof kotlin.jvm.functions.j) {
                    arity = 18;
                } else if (obj instanceof kotlin.jvm.functions.k) {
                    arity = 19;
                } else if (obj instanceof kotlin.jvm.functions.m) {
                    arity = 20;
                } else if (obj instanceof kotlin.jvm.functions.n) {
                    arity = 21;
                } else {
                    arity = obj instanceof kotlin.jvm.functions.o ? 22 : -1;
                }

                if (arity == i) {
                    z = true;
                }
            }
            if (!z) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("kotlin.jvm.functions.Function");
                stringBuilder.append(i);
                b(obj, stringBuilder.toString());
                throw null;
            }
        }
        return obj;
    }

    public static void b(Object obj, String str) {
        String str2;
        if (obj == null) {
            str2 = "null";
        } else {
            str2 = obj.getClass().getName();
        }
        ClassCastException classCastException = new ClassCastException(VideoHandle.a.a(str2, " cannot be cast to ", str));
        com.unity3d.services.ads.gmascar.handlers.e.k(classCastException, r.class.getName());
        throw classCastException;
    }
}
