/*
 * Adapts an l_2 to Java's DoubleUnaryOperator: each call boxes the double, passes it to b and
 * unboxes the returned Number, so a result that is not a Number throws ClassCastException.
 */
package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

import zh.l_2;

public final class x_2 implements DoubleUnaryOperator {
    public final l_2 a;

    public x_2(l_2 function) {
        this.a = function;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        return ((Number) this.a.b(d)).doubleValue();
    }
}
