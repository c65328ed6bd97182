/*
 * Turns a recognizer's result into a list of ResultEntry lines. extract resets the shared fields,
 * then calls extractResults and then extractExtras, which subclasses fill in with the addEntry
 * helpers. The entries list is returned in the order the entries were added.
 */
package com.velvefen.passbase_sdk.scanning.results.extraction;

import android.content.Context;

import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.Date;
import com.microblink.results.date.DateResult;

import java.util.ArrayList;
import java.util.List;

public abstract class ResultExtractor<ResultType extends Recognizer.Result, RecognizerType extends Recognizer<ResultType>> {

    protected Context context;
    protected ResultEntry.Builder builder;
    protected List<ResultEntry> entries;
    protected RecognizerType recognizer;

    /**
     * Every call overwrites the context, builder, entry list and recognizer, so one instance
     * handles one extraction at a time, and each call returns a new list.
     */
    public List<ResultEntry> extract(Context context, RecognizerType recognizer) {
        this.context = context;
        builder = new ResultEntry.Builder(context);
        entries = new ArrayList<>();
        this.recognizer = recognizer;
        ResultType result = recognizer.getResult();
        extractResults(result);
        // Extras run after the main results, so their entries come after the main results in the
        // list.
        extractExtras(result);
        return entries;
    }

    protected abstract void extractResults(ResultType result);

    /**
     * Subclasses override this only when they have further entries to add.
     */
    protected void extractExtras(ResultType result) {
        // do nothing by default
    }

    protected void addEntry(int labelId, String value) {
        entries.add(builder.build(labelId, value));
    }
    protected void addEntry(String label, String value) {
        entries.add(builder.build(label, value));
    }

    protected void addDateEntry(int labelId, DateResult value) {
        // value must not be null because getDate is called on it, but a null date inside it gives
        // an empty entry.
        entries.add(builder.buildDate(labelId, value.getDate()));
    }

    protected void addDateEntry(int labelId, Date date) {
        entries.add(builder.buildDate(labelId, date));
    }


    protected void addEntry(int labelId, boolean value) {
        entries.add(builder.build(labelId, value));
    }

    protected void addEntry(int labelId, int value) {
        entries.add(builder.build(labelId, value));
    }



}
