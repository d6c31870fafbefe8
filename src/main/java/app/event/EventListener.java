/*
 * A callback interface that receives one f0_2 value per onEvent call.
 */
package app.event;

import zd.f0_2;

public interface EventListener {
    void onEvent(f0_2 value);
}
