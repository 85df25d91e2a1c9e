/*
 * One record of a record store, read or written as a data stream. openRead gives the stored bytes
 * (input is null when the store holds no record); openWrite collects the bytes and close stores
 * them as the store's first record.
 */
package calsalio.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Stream access to a single-record store.
 */
public final class RecordFile {
    private RecordStore store;

    private DataInputStream input;

    private ByteArrayOutputStream bytes;

    private DataOutputStream output;

    /**
     * Opens the store and reads its first record.
     */
    public static RecordFile openRead(String name) {
        RecordFile file = new RecordFile();

        try {
            file.store = RecordStore.openRecordStore(name, true);

            if (file.store.getNumRecords() > 0) {
                file.input = new DataInputStream(new ByteArrayInputStream(file.store.getRecord(1)));
            }
        } catch (RecordStoreException exception) {
        }

        return file;
    }

    /**
     * Opens the store for writing its first record.
     */
    public static RecordFile openWrite(String name) {
        RecordFile file = openRead(name);
        file.bytes = new ByteArrayOutputStream();
        file.output = new DataOutputStream(file.bytes);
        return file;
    }

    /**
     * Returns the stored record, or null when there is none.
     */
    public DataInputStream input() {
        return input;
    }

    /**
     * Returns the stream whose bytes close stores.
     */
    public DataOutputStream output() {
        return output;
    }

    /**
     * Stores what was written, if anything, and closes the store.
     */
    public void close() {
        try {
            if (output != null) {
                byte[] data = bytes.toByteArray();

                if (store.getNumRecords() > 0) {
                    store.setRecord(1, data, 0, data.length);
                } else {
                    store.addRecord(data, 0, data.length);
                }
            }

            store.closeRecordStore();
        } catch (Exception exception) {
        }
    }
}
