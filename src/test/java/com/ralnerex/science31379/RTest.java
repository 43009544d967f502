/*
 * Reads each nested class of R by reflection and checks the bit layout of its int constants.
 */
package com.ralnerex.science31379;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
    /** Every id is in package 0x7f and its class's own type byte, and no id stands twice. */
    @Test
    public void idsLieInOwnTypeRangeAndAreUnique() throws Exception {
        Map<Integer, String> types = new HashMap<>();
        Map<Integer, String> ids = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Field[] fields = type.getFields();
            // A class with no fields fails here, since its first field supplies the reference type
            // byte.
            assertTrue(type.getSimpleName(), fields.length > 0);
            // Bits 16 to 23 give the type byte: 0x7f040001 >>> 16 is 0x7f04, masked to 0x04.
            int typeByte = (fields[0].getInt(null) >>> 16) & 0xff;
            // A non-null put result means an earlier class already claimed this type byte.
            assertEquals(type.getSimpleName(), null, types.put(typeByte, type.getSimpleName()));
            for (Field field : fields) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                assertEquals(name, 0x7f, id >>> 24);
                assertEquals(name, typeByte, (id >>> 16) & 0xff);
                assertEquals(name, null, ids.put(id, name));
            }
        }
        // Exactly eight nested classes, each with a distinct type byte, must exist.
        assertEquals(8, types.size());
    }
}
