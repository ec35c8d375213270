/*
 * Builds one instance of each reward provider from a single context and hands them out through
 * getters, so callers share the providers built here instead of creating their own.
 */
package com.garravel.fjollaq.AdvertisingProviders;

import android.content.Context;

public class AdProviders {

    private TapjoyProvider tapjoy;
    private AppnextProvider appnext;
    private AdscendProvider adscend;
    private SuperRewardsProvider superRewards;
    private VungleProvider vungle;
    private OfferToroProvider offerToro;

    /**
     * The context must be an Activity, because the Tapjoy, SuperRewards and OfferToro constructors
     * cast it; each constructor also starts its own SDK work here.
     */
    public AdProviders(Context context){
        tapjoy = new TapjoyProvider(context);
        adscend = new AdscendProvider(context);
        superRewards = new SuperRewardsProvider(context);
        vungle = new VungleProvider(context);
        offerToro = new OfferToroProvider(context);
        appnext = new AppnextProvider(context);
    }

    public TapjoyProvider getTapjoy(){
        return tapjoy;
    }

    public SuperRewardsProvider getSuperRewards(){
        return superRewards;
    }

    public VungleProvider getVungle() {return vungle; }

    public OfferToroProvider getOfferToro() {
        return offerToro;
    }

    public AppnextProvider getAppnext() {
        return appnext;
    }
}
