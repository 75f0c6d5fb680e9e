/*
 * Copies the content behind a Uri into a new, uniquely named file in the app cache directory and
 * returns that File. It returns null when there is no content resolver, when the stream can't be
 * opened or when the copy fails. create rebuilds an instance with the same context and uri for a
 * new continuation, and invoke chains create into invokeSuspend, which runs the blocking copy
 * without suspending.
 */
package app.imagetools;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "io.japp.norvozo.utils.UtilsKt$getCachedFileFromUri$2",
        f = "Utils.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CachedFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final Uri uri;

    public CachedFileCoroutine(Context context, Uri uri, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.uri = uri;
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation<?> completion) {
        return new CachedFileCoroutine(this.context, this.uri, completion);
    }

    @Nullable
    @Override
    public final Object invoke(@Nullable Object scope, @Nullable Object completion) {
        return ((CachedFileCoroutine) this.create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        ResultKt.throwOnFailure(result);
        ContentResolver contentResolver = this.context.getContentResolver();
        if (contentResolver == null) {
            return null;
        }

        // Only the File path is built here. The file itself is created on disk by the
        // FileOutputStream below, so returning early on a null stream leaves no file behind.
        File destFile = ImageUtils.createCacheFile(this.context);

        try {
            InputStream tempFileStream = contentResolver.openInputStream(this.uri);
            if (tempFileStream == null) {
                return null;
            }

            OutputStream outputStream = new FileOutputStream(destFile);
            // Bytes move in 4096-byte chunks, and the loop ends when read reports end of stream.
            byte[] buffer = new byte[4096];

            int read;
            while ((read = tempFileStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
            outputStream.close();
            tempFileStream.close();
            return destFile;
        } catch (IOException exception) {
            // An IOException from opening, reading or writing is recorded with the crash reporter
            // and turned into a null result instead of propagating.
            FirebaseCrashlytics.getInstance().recordException(exception);
            return null;
        }
    }
}
