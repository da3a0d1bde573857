/*
 * Builds a TableSummary with an owner, copies it into a TableRecord with applyTable and reads it
 * back with toTable. The test passes only if the table id, the table name, the lasting time and
 * the owner's name all survive that round trip.
 */
package com.torlatro.poker.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableRecordPayloadTest {

    @Test
    public void tableSummaryRoundTripsThroughRecordPayload() {
        ContactItem owner = new ContactItem();
        owner.setContactId(7);
        owner.setName("Ann");
        TableSummary table = new TableSummary();
        table.setTableId(42);
        table.setTableName("Friday");
        table.setLastingTime(1.5f);
        table.setOwner(owner);
        TableRecord record = new TableRecord();
        record.applyTable(table);
        TableSummary back = record.toTable();
        assertEquals(42, back.getTableId());
        assertEquals("Friday", back.getTableName());
        // With a delta of 0, the 1.5f must come back exactly; 1.5 is exact in binary, so passing
        // it through double keeps it.
        assertEquals(1.5f, back.getLastingTime(), 0f);
        assertEquals("Ann", back.getOwner().getName());
    }
}
