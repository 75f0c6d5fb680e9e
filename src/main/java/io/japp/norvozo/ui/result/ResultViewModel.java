package io.japp.norvozo.ui.result;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.imagetools.AnalyticsUtils;
import app.imagetools.PreferencesManager;
import app.imagetools.UserPreferences;

import qc.c_2;
import qc.p_2;
import qc.r_2;

public final class ResultViewModel extends ViewModel
{
    public final Application application;
    public final PreferencesManager preferencesManager;
    public final c_2<UserPreferences> state;

    public final p_2 mutableState;
    public final p_2 uiState;

    public final ArrayList items;
    public final ArrayList itemList;

    public ResultViewModel(Application application, PreferencesManager preferencesManager)
    {
        super();

        // A null preferencesManager throws here. application is stored without a check.
        Intrinsics.checkNotNullParameter(preferencesManager, "preferencesManager");
        this.application = application;
        this.preferencesManager = preferencesManager;

        // Runs on every construction, so each new instance logs one impression.
        AnalyticsUtils.logEvent("result_screen_impression", null, 254);

        this.state = preferencesManager.preferencesFlow;
        this.mutableState = r_2.a();
        // uiState is the same object as mutableState, and itemList is the same list as items. A
        // change made through one name shows through the other.
        this.uiState = mutableState;
        this.items = new ArrayList();
        this.itemList = items;
    }
}
