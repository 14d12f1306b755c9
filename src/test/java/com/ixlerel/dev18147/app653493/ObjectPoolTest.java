/*
 * Exercises ObjectPool through a StringBuilder pool that records each element it is asked to
 * recycle. The tests cover lookups that keep one element per position, lookups where positions
 * share a slot, and growth.
 */
package com.ixlerel.dev18147.app653493;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ObjectPoolTest {
    static final class Pool extends ObjectPool<StringBuilder> {
        final List<StringBuilder> recycled = new ArrayList<StringBuilder>();

        Pool() {
            super(16, 16);
        }

        @Override protected StringBuilder createElement() {
            return new StringBuilder();
        }

        @Override protected StringBuilder[] createArray(int size) {
            return new StringBuilder[size];
        }

        @Override protected void recycleElement(StringBuilder element) {
            recycled.add(element);
        }
    }

    @Test
    public void directModeKeepsOneElementPerPosition() {
        Pool pool = new Pool();
        pool.ensureCapacity(10, 10);
        StringBuilder first = pool.get(3);
        assertSame(first, pool.get(3));
        assertNotSame(first, pool.get(4));
    }

    @Test
    public void ringModeRecyclesASlotTakenByAnotherPosition() {
        Pool pool = new Pool();
        // With capacity 4 against 100 positions, positions 5 and 21 land on the same slot here:
        // asking for 21 recycles the element 5 held and hands that same object back.
        pool.ensureCapacity(4, 100);
        StringBuilder first = pool.get(5);
        assertSame(first, pool.get(5));
        assertSame(first, pool.get(21));
        assertSame(first, pool.recycled.get(0));
    }

    @Test
    public void growthKeepsElementsAndAddsRoom() {
        Pool pool = new Pool();
        pool.ensureCapacity(10, 10);
        StringBuilder first = pool.get(9);
        // Growing keeps the element already made for 9 and adds room up to position 19.
        pool.ensureCapacity(20, 20);
        assertSame(first, pool.get(9));
        assertSame(pool.get(19), pool.get(19));
    }
}
