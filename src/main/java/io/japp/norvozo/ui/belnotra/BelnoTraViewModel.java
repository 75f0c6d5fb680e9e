package io.japp.norvozo.ui.belnotra;

import android.app.Application;

import com.google.android.gms.internal.ads.v3_2;

import app.imagetools.BackgroundType;

import pc.h_2;

import qc.b_2;

import photopicker.BaseViewModel;

public final class BelnoTraViewModel extends BaseViewModel
{
    public BackgroundType background;
    public final b_2 events;

    public BelnoTraViewModel(Application application)
    {
        super(application);

        // New instances always start with a white background until the field is reassigned.
        this.background = BackgroundType.WHITE;

        this.events = v3_2.r(h_2.a(0, null, 7));
    }

    public abstract static class BelnoTraEvent
    {
        public BelnoTraEvent()
        {
        }
    }
}
