package io.japp.norvozo.ui.convert;

import android.app.Application;

import com.google.android.gms.internal.ads.v3_2;

import pc.h_2;

import qc.b_2;

import photopicker.BaseViewModel;

public final class ConvertViewModel extends BaseViewModel
{
    public final b_2 events;
    public int mode;

    public ConvertViewModel(Application application)
    {
        super(application);

        // Every new instance starts in mode 1. The field stays mutable so the mode can be switched
        // later.
        this.mode = 1;

        this.events = v3_2.r(h_2.a(0, null, 7));
    }

    public abstract static class ConvertEvent
    {
        public ConvertEvent()
        {
        }
    }
}
