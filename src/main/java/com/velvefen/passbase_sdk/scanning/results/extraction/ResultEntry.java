/*
 * Holds one labelled result line for display. Its Builder resolves labels from string resources,
 * adding an optional suffix, and turns dates, numbers, booleans, byte arrays and images into value
 * text. A null value always reads back as an empty string.
 */
package com.velvefen.passbase_sdk.scanning.results.extraction;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.microblink.image.Image;
import com.microblink.results.date.Date;
import com.velvefen.passbase_sdk.StringResources;
import com.velvefen.passbase_sdk.imaging.ImageBitmaps;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ResultEntry {

    private String label;
    private String value;

    public ResultEntry(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        // Null is shown as an empty string, so toString gives "label: " rather than "label: null".
        if (value == null) {
            return "";
        }
        return value;
    }

    @Override
    public String toString() {
        return label + ": " + getValue();
    }

    // The bitmap is not stored; only the label is kept
    public ResultEntry(String label, Bitmap bitmap) {
        // value stays null here, so getValue returns an empty string for image entries.
        this.label = label;
    }

    public static class Builder {

        private Context context;
        /**
         * When not empty, the suffix is added after a space to every label resolved from a
         * resource id.
         */
        private String suffix = "";

        public Builder(Context context) {
            this.context = context;
        }

        private String resolveLabel(int resourceId) {
            String label = context.getString(resourceId);
            if (!TextUtils.isEmpty(suffix)) {
                label += " " + suffix;
            }
            return label;
        }

        public ResultEntry build(int resourceId, String value) {
            // Only the IBAN label has its value reformatted through IbanFormatter; every other
            // string value is stored as it is.
            if (resourceId == StringResources.PPIBAN) {
                return new ResultEntry(resolveLabel(resourceId), IbanFormatter.format(value));
            }
            return new ResultEntry(resolveLabel(resourceId), value);
        }

        public ResultEntry build(String label, String value) {
            return new ResultEntry(label, value);
        }

        /**
         * A null date gives an empty value. The calendar is cleared first so that unset fields
         * fall back to the first day and month and leave no trace of the current time.
         */
        public ResultEntry buildDate(int resourceId, Date value) {
            String strValue = "";
            if (value != null) {
                Calendar calendar = GregorianCalendar.getInstance();
                calendar.clear();
                calendar.set(Calendar.YEAR, value.getYear());

                StringBuilder sb = new StringBuilder();
                int day = value.getDay();
                // A zero day or month counts as unknown and is left out of the pattern. For
                // example, day 0, month 7, year 2020 gives the pattern MM/yyyy and the text
                // 07/2020.
                if(day != 0) {
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    sb.append("dd/");
                }
                int month = value.getMonth();
                if(month != 0) {
                    // Calendar months start at zero, so month 7 is stored as 6.
                    calendar.set(Calendar.MONTH, month - 1);
                    sb.append("MM/");
                }

                sb.append("yyyy");
                // The format uses the default locale of the device.
                strValue = new SimpleDateFormat(sb.toString()).format(calendar.getTime());
            }

            return new ResultEntry(resolveLabel(resourceId), strValue);
        }

        public ResultEntry build(int resourceId, int value) {
            return new ResultEntry(resolveLabel(resourceId), String.valueOf(value));
        }

        public ResultEntry build(int resourceId, long value) {
            return new ResultEntry(resolveLabel(resourceId), String.valueOf(value));
        }

        /**
         * A null array gives a null value, which displays as empty. Above 1024 bytes a kiB size is
         * added; for example, 2048 gives "2048 bytes (2.0 kiB)", while exactly 1024 gives just
         * "1024 bytes".
         */
        public ResultEntry buildBytes(int resourceId, byte[] value) {
            String signatureString = null;
            if (value != null) {
                int byteLenght = value.length;
                signatureString = Integer.toString(byteLenght) + " bytes";
                if (byteLenght > 1024) {
                    signatureString += " (" + Double.toString(byteLenght / 1024.0) + " kiB)";
                }
            }
            return new ResultEntry(resolveLabel(resourceId), signatureString);
        }

        public ResultEntry build(int resourceId, boolean value) {
            return new ResultEntry(resolveLabel(resourceId), String.valueOf(value));
        }

        public ResultEntry buildImage(int resourceId, Image value) {
            // A missing image becomes an empty text entry with the same label.
            if (value == null) {
                return build(resourceId, "");
            }
            // The oriented bitmap goes to the bitmap constructor, which keeps only the label.
            return new ResultEntry(resolveLabel(resourceId), ImageBitmaps.orient(value));
        }

    }

}
