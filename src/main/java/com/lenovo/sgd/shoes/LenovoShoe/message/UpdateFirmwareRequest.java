/*
 * Runs a firmware update as a queue of sub-requests on the inherited task. The constructor records
 * the file size. start() queues a whitelist query and then, for the left shoe followed by the
 * right, a disconnect, a DFU mode switch, an erase, a write for each 1024-byte page plus a last
 * partial page, and a validate that carries the size and a running CRC16. Callers report progress
 * through setOffset. getPercentage and getLocation then split the combined 0–200% range between
 * the two shoes.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.Utils.CRC16;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

public class UpdateFirmwareRequest extends MessageBase {

    private Constants.LOCATION location;
    private Constants.CODE_REGION region;
    /**
     * Byte count taken from available() on a freshly opened file. It stays 0 if the file cannot be
     * opened, and getPercentage and getLocation handle that case first.
     */
    private int filesize;
    /**
     * Count of queued sub-requests. For example, a 2500-byte file gives 1 + 2 × (3 + 2 + 1 + 1) =
     * 15.
     */
    private int totalTaskSize;
    private String version;
    private String filename;

    /**
     * Running byte total added up by setOffset across both shoes, so it can reach twice filesize.
     */
    private int offset;

    public UpdateFirmwareRequest(Constants.LOCATION location, String filename, String version) {
        this(location, Constants.CODE_REGION.APP, filename, version);
    }

    public UpdateFirmwareRequest(Constants.LOCATION location, Constants.CODE_REGION region, String filename, String version) {
        super(1);
        task.setEnable();
        setMessageId(31);
        this.location = location;
        this.filename = filename;
        this.version = version;
        this.region = region;
        this.offset = 0;

        try {
            FileInputStream in;
            in = new FileInputStream(filename);
            this.filesize = in.available();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        try {
            // Counts the whitelist request; loadDfuData adds the rest.
            totalTaskSize = 1;
            task.insert(new GetWhiteListRequest());
            // The left shoe's whole sequence is queued before the right's. getLocation relies on
            // this when it reads a percentage over 100 as the right shoe.
            loadDfuData(Constants.LOCATION.LEFT_SHOE);
            loadDfuData(Constants.LOCATION.RIGHT_SHOE);
            task.start();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the file again for each shoe, so each pass reads from byte 0 and computes its CRC from
     * a starting value of 0.
     */
    private void loadDfuData(Constants.LOCATION location) throws IOException {
        FileInputStream in = new FileInputStream(filename);
        int pageNo = 0;
        int crc16 = 0;
        int readSize = 1024;
        int readOffset = 0;
        byte[] array;

        task.insert(new DisconnectPairRequest(location));
        task.insert(new DfuModeRequest(location, region));
        task.insert(new EraseFlashRequest(version));
        totalTaskSize += 3;

        // Runs filesize / 1024 full pages, rounded down. pageNo carries on to the tail write, so
        // for 2500 bytes the writes are page 0 (1024), page 1 (1024) and page 2 (452).
        for (pageNo = 0; pageNo < this.filesize / readSize; pageNo++) {
            totalTaskSize++;
            array = new byte[readSize];
            in.read(array, 0, readSize);
            readOffset += readSize;
            task.insert(new WriteFirmwareRequest(pageNo, array));
            // The previous CRC is passed back in, so the value handed to the validate request
            // covers the whole image rather than one page.
            crc16 = CRC16.getCRC(crc16, array, readSize);
        }

        // The bytes left after the full pages. This is 0 when the size is an exact multiple of
        // 1024, and then no tail write is queued.
        readSize = this.filesize - readOffset;
        if (readSize > 0) {
            totalTaskSize++;
            array = new byte[readSize];
            in.read(array, 0, readSize);
            task.insert(new WriteFirmwareRequest(pageNo, array));
            crc16 = CRC16.getCRC(crc16, array, readSize);
        }

        totalTaskSize++;
        task.insert(new ValidateFirmwareRequest(this.filesize, crc16));
        in.close();
    }

    public int getFileSize() {
        return filesize;
    }

    /**
     * A percentage above 100 means the left shoe's bytes have all been counted. Exactly 100 still
     * reports the left shoe, and so does a zero file size.
     */
    public Constants.LOCATION getLocation() {
        if (filesize == 0)
            return Constants.LOCATION.LEFT_SHOE;
        return (offset * 100 / filesize) > 100 ? Constants.LOCATION.RIGHT_SHOE : Constants.LOCATION.LEFT_SHOE;
    }

    public Constants.CODE_REGION getRegion() {
        return region;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Adds to the total instead of replacing it, so callers pass the number of bytes sent since
     * the last call.
     */
    public void setOffset(int offset) {
        this.offset += offset;
    }

    /**
     * Example: with filesize 2000, an offset of 1500 gives 75, and an offset of 3000 gives 150,
     * which is reported as 50 for the second shoe.
     */
    public int getPercentage() {
        if (filesize == 0)
            return 0;
        int percentage = offset * 100 / filesize;
        if (percentage > 100)
            return (percentage - 100);
        return (percentage);
    }

    @Override
    public String toString() {
        return "[UpdateFirmwareRequest]: " + super.toString() + String.format(Locale.getDefault(),
                ", location: %1$s, filename: %2$s, filesize: %3$d",
                location.toString(), filename, filesize);
    }

}
