package app.norvozo.result;

import coroutinesupport.BaseContextElement;

import nc.b0_2;

import crashlytics.e_2;

import xb.f_2;

public final class LoggingExceptionHandler extends BaseContextElement implements b0_2 {
    public LoggingExceptionHandler(f_2.c_2 key) {
        super(key);
    }

    @Override
    public final void H(f_2 context, Throwable throwable) {
        e_2.a().b(throwable);
    }
}
