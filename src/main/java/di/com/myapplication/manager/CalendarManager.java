/*
 * Writes one-hour events, each with an alert at its start time, into the first calendar the
 * Calendar provider lists, and later finds or deletes them by an exact match on the description.
 * Each method is a direct ContentResolver call that runs synchronously on the caller's thread and
 * reports its outcome as a boolean.
 */
package di.com.myapplication.manager;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Reminder events in the system calendar; an event is found again by its description.
 * The caller holds the calendar permissions.
 */
public class CalendarManager {
    private static final CalendarManager INSTANCE = new CalendarManager();
    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
     */
    private static final long EVENT_LENGTH = 60 * 60 * 1000L;

    public static CalendarManager getInstance() {
        return INSTANCE;
    }

    public boolean addCalendarEvent(Context context, String title, String description, long beginMillis) {
        long calendarId = getCalendarId(context);
        // With no calendar on the device there is nowhere to insert, so the method returns before
        // building the event.
        if (calendarId < 0) {
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, beginMillis);
        // The end time is derived from the start; for example, a start of 1,000,000 ms ends at
        // 4,600,000 ms.
        event.put(CalendarContract.Events.DTEND, beginMillis + EVENT_LENGTH);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider needs a time zone for timed events, and the device's default zone is used.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        // The reminder is linked to the new event through the id at the end of the returned event
        // URI.
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        // Zero minutes makes the alert fire at the event's start.
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // If this second insert fails, the event stays in the calendar but the method still
        // returns false.
        return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }

    public boolean deleteCalendarEvent(Context context, String description) {
        // Removes every event whose description equals the argument, not just one, and returns
        // true when at least one row was deleted.
        return context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.DESCRIPTION + "=?", new String[]{description}) > 0;
    }

    public boolean queryCalendarEvent(Context context, String description) {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, CalendarContract.Events.DESCRIPTION + "=?",
                new String[]{description}, null);
        // A null cursor counts as not found.
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            // Closed in finally so that the cursor is released even when getCount throws.
            cursor.close();
        }
    }

    /**
     * The first calendar on the device, or -1 when there is none.
     */
    private long getCalendarId(Context context) {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            // No sort order is passed, so "first" is whichever row the provider returns first; an
            // empty result gives -1.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }
}
