package app.ui.listeners;

import androidx.lifecycle.k1_2;

import com.google.android.gms.internal.ads.dr;

import io.japp.norvozo.ui.compress.CompressViewModel;
import nc.b0_2;

/**
 * Handles exceptions from the compression job. It prints and reports them, then starts a job that
 * resets the model.
 */
public final class ExceptionHandler extends xb.a_2 implements b0_2 {
	public final CompressViewModel model;

	public ExceptionHandler(CompressViewModel model) {
		super(b0_2.a_2.q);
		this.model = model;
	}

	@Override
	public void H(xb.f_2 context, Throwable exception) {
		exception.printStackTrace();
		w8.e_2.a().b(exception);
		final CompressViewModel model = this.model;
		dr.j(k1_2.g(model), null, null, new ResetModel(model, null), 3);
	}
}
