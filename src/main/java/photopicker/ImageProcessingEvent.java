/*
 * Defines the events an image-processing job reports: a progress dialog opening with its maximum,
 * progress ticks, a finished result list, a failure, and a refreshed item list. Each event is a
 * value class with final fields whose equals, hashCode and toString compare and print those
 * fields, so two events with the same field values are equal.
 */
package photopicker;

import java.util.ArrayList;
import java.util.List;

import app.norvozo.model.ImageItem;
import app.norvozo.model.ImageList;

import kotlin.jvm.internal.Intrinsics;

public interface ImageProcessingEvent {

    final class ShowProgressDialog implements ImageProcessingEvent {
        public final int progressMax;

        public ShowProgressDialog(int progressMax) {
            this.progressMax = progressMax;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ShowProgressDialog)) return false;
            ShowProgressDialog that = (ShowProgressDialog) other;
            return progressMax == that.progressMax;
        }

        @Override
        public int hashCode() {
            // The hash is progressMax itself, which matches equals comparing only that field.
            return progressMax;
        }

        @Override
        public String toString() {
            return "ShowProgressDialog(progressMax=" + progressMax + ")";
        }
    }

    final class JobProgress implements ImageProcessingEvent {
        public final int progress;
        public final int progressMax;

        public JobProgress(int progress, int progressMax) {
            this.progress = progress;
            this.progressMax = progressMax;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof JobProgress)) return false;
            JobProgress that = (JobProgress) other;
            return progress == that.progress && progressMax == that.progressMax;
        }

        @Override
        public int hashCode() {
            // The hash combines both fields: for progress 2 and progressMax 10 it is 31*2+10 = 72.
            // Distinct pairs can collide, for example (0, 31) and (1, 0) both give 31, and equals
            // still tells them apart.
            return 31 * progress + progressMax;
        }

        @Override
        public String toString() {
            return "JobProgress(progress=" + progress + ", progressMax=" + progressMax + ")";
        }
    }

    final class JobFinished implements ImageProcessingEvent {
        public final ImageList resultUriData;

        public JobFinished(ImageList resultUriData) {
            this.resultUriData = resultUriData;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof JobFinished)) return false;
            JobFinished that = (JobFinished) other;
            // equals accepts a null resultUriData on either side through areEqual, while hashCode
            // below calls resultUriData.hashCode() and so requires it to be non-null.
            return Intrinsics.areEqual(resultUriData, that.resultUriData);
        }

        @Override
        public int hashCode() {
            return resultUriData.hashCode();
        }

        @Override
        public String toString() {
            return "JobFinished(resultUriData=" + resultUriData + ")";
        }
    }

    final class JobFailed implements ImageProcessingEvent {
        /**
         * message is fixed at null and no constructor sets it, so every JobFailed equals every
         * other, hashes to 0 and prints as JobFailed(message=null).
         */
        public final String message = null;

        public JobFailed() {
            this(0);
        }

        /**
         * The int argument is ignored, so both constructors produce identical events.
         */
        public JobFailed(int i) {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof JobFailed)) return false;
            JobFailed that = (JobFailed) other;
            return Intrinsics.areEqual(message, that.message);
        }

        @Override
        public int hashCode() {
            return message == null ? 0 : message.hashCode();
        }

        @Override
        public String toString() {
            return "JobFailed(message=" + message + ")";
        }
    }

    final class UpdateImageItems implements ImageProcessingEvent {
        public final List<ImageItem> imageItems;

        public UpdateImageItems(ArrayList imageItems) {
            // A null list is rejected up front. The list is stored by reference, so later changes
            // to it alter the results of this event's equals and hashCode.
            Intrinsics.checkNotNullParameter(imageItems, "imageItems");
            this.imageItems = imageItems;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UpdateImageItems)) return false;
            UpdateImageItems that = (UpdateImageItems) other;
            return Intrinsics.areEqual(imageItems, that.imageItems);
        }

        @Override
        public int hashCode() {
            return imageItems.hashCode();
        }

        @Override
        public String toString() {
            return "UpdateImageItems(imageItems=" + imageItems + ")";
        }
    }
}
