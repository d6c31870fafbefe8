package com.rennonix.home.ui;

import javax.inject.Provider;

/**
 * The providers HomePresenterFactory builds a HomeViewModel from, in the order of the view model's
 * constructor: a the videos metadata repository, b the notification repository, c the CDN URL
 * resolver, d the share URL resolver, e the user account, f the string resources, g the offline
 * manager, h the feature flags.
 */
public final class HomeDependencies {
    public final Provider a;
    public final Provider b;
    public final Provider c;
    public final Provider d;
    public final Provider e;
    public final Provider f;
    public final Provider g;
    public final Provider h;

    public HomeDependencies(Provider a, Provider b, Provider c, Provider d, Provider e, Provider f, Provider g, Provider h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
