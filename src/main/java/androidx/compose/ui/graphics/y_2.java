/*
 * Adapts an l_2 to DoubleUnaryOperator in the same way as x_2: the double goes to b and the
 * returned Number is converted back, so a result of any other type throws ClassCastException.
 */
package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

import zh.l_2;

public final class y_2 implements DoubleUnaryOperator {
    public final l_2 a;

    public y_2(l_2 function) {
        this.a = function;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        return ((Number) this.a.b(d)).doubleValue();
    }
}
