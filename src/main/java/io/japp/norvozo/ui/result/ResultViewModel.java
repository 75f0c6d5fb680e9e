/*
 * Builds a result screen's state from a PreferencesManager: the preferences flow becomes state,
 * alongside an empty shared flow and an image list. Unlike the other screens here, it extends
 * ViewModel directly.
 */
package io.japp.norvozo.ui.result;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.imagetools.AnalyticsUtils;
import app.imagetools.PreferencesManager;
import app.imagetools.UserPreferences;

import app.norvozo.model.ImageItem;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class ResultViewModel extends ViewModel
{
    public final Application application;
    public final PreferencesManager preferencesManager;
    public final Flow<UserPreferences> state;

    public final MutableSharedFlow<Object> mutableState;
    public final MutableSharedFlow<Object> uiState;

    public final ArrayList<ImageItem> items;
    public final ArrayList<ImageItem> itemList;

    public ResultViewModel(Application application, PreferencesManager preferencesManager)
    {
        super();

        // Only preferencesManager is null-checked; application is stored as given.
        Intrinsics.checkNotNullParameter(preferencesManager, "preferencesManager");
        this.application = application;
        this.preferencesManager = preferencesManager;

        // Logged in the constructor, so this happens once per ViewModel instance; an instance
        // retained across a configuration change does not log again.
        AnalyticsUtils.logEvent("result_screen_impression", null, 254);

        this.state = preferencesManager.getPreferencesFlow();
        // With replay 0 and buffer 0, emits suspend until every subscriber has the value; uiState
        // is this same object.
        this.mutableState = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.uiState = mutableState;
        this.items = new ArrayList<>();
        this.itemList = items;
    }
}
