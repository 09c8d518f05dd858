/*
 * Reflects over R's nested classes and checks every id field against the layout below, sharing one
 * owner map and one seen-id set across all classes.
 */
package com.brimevan.guopan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    /** Ids are 0xPPTTEEEE: package byte 0x7f, one type byte per nested class, no id twice. */
    @Test
    public void idsFollowThePackageTypeEntryRule() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Set<Integer> seen = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // Fields are read statically, so a non-static or non-int field makes the test
                // error.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                // putIfAbsent returns the earlier owner, and 0x7f020003 yields type byte 0x02.
                String owner = typeOwners.putIfAbsent((id >> 16) & 0xff, type.getSimpleName());
                assertTrue(name + " type byte belongs to " + owner,
                        owner == null || owner.equals(type.getSimpleName()));
                assertTrue(name + " repeats an id", seen.add(id));
            }
        }
        // A nested class without fields adds no owner, so the count falls short.
        assertEquals("one type byte per nested class",
                R.class.getDeclaredClasses().length, typeOwners.size());
    }
}
