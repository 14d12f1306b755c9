/*
 * Hands out reusable elements by integer position, creating them through the subclass hooks only
 * when a slot is first needed. While the window size fits the array, a position is used directly
 * as its index. Otherwise the array acts as a ring: the position modulo the array length picks the
 * slot, and a parallel positions array records which position owns each slot. ensureCapacity sets
 * the window and grows the arrays in chunk steps, and get calls it first, so the first get
 * allocates storage.
 */
package com.ixlerel.dev18147.app653493;

import java.util.Arrays;

public abstract class ObjectPool<E> {
    private E[] elements;
    /**
     * Holds the position that owns each slot, or -1 when the slot is free; it is null in
     * direct-index mode.
     */
    private int[] positions;
    private int minCapacity;
    private int chunkSize;
    /**
     * Window size last given to ensureCapacity; get compares it with the array length to choose
     * direct or ring indexing.
     */
    private int size;

    protected ObjectPool(int minCapacity, int chunkSize) {
        this.minCapacity = minCapacity;
        this.chunkSize = chunkSize;
    }

    protected abstract E createElement();

    protected abstract E[] createArray(int size);

    protected abstract void recycleElement(E element);

    public final void ensureCapacity(int capacity, int newWindowSize) {
        if (elements != null && capacity > elements.length) {
            // Rounds up past the next chunk boundary: with chunkSize 16, a capacity of 20 becomes
            // 32 and a capacity of exactly 32 becomes 48.
            capacity = chunkSize * (capacity / chunkSize + 1);
            if (positions != null) {
                if (elements == null || elements.length < positions.length) {
                    throw new IllegalStateException("positions.length > elements.length");
                }
                E[] newElements = createArray(capacity);
                int[] newPositions = new int[capacity];
                Arrays.fill(newPositions, -1);

                for (int i = 0; i < positions.length; ++i) {
                    int position = positions[i];
                    if (position != -1) {
                        // Owned slots move to position % new capacity. Elements in unowned slots
                        // are recycled, not copied, as is one that another position's element
                        // displaces from its new slot.
                        int index = position % capacity;
                        if (newElements[index] != null) {
                            recycleElement(newElements[index]);
                        }
                        newElements[index] = elements[i];
                        newPositions[index] = position;
                    } else {
                        E element = elements[i];
                        if (element != null) {
                            recycleElement(element);
                        }
                    }
                }

                elements = newElements;
                positions = newPositions;
            } else if (elements != null) {
                E[] newElements = createArray(capacity);
                System.arraycopy(elements, 0, newElements, 0, elements.length);
                elements = newElements;
            }
        }

        if (elements == null) {
            // With minCapacity 8 and chunkSize 16, the first get passes capacity 16, so a window
            // of 10 gets a direct array of 16, while a window of 40 gets a ring of 16 with
            // positions.
            if (newWindowSize <= Math.max(capacity, minCapacity)) {
                elements = createArray(Math.max(newWindowSize, capacity));
                positions = null;
            } else {
                capacity = Math.max(capacity, chunkSize);
                elements = createArray(capacity);
                positions = new int[capacity];
                Arrays.fill(positions, -1);
            }
        }

        size = newWindowSize;
    }

    public final E get(int position) {
        ensureCapacity(elements != null ? elements.length : chunkSize, size);
        if (elements != null) {
            if (elements.length >= size) {
                if (elements[position] == null) {
                    elements[position] = createElement();
                }
                return elements[position];
            } else {
                int index = position % elements.length;
                if (elements[index] != null) {
                    // A slot held by another position has its element recycled and then reused for
                    // this position instead of being replaced.
                    if (positions == null || positions[index] != position) {
                        recycleElement(elements[index]);
                    }
                } else {
                    elements[index] = createElement();
                }

                if (positions != null) {
                    positions[index] = position;
                }
                return elements[index];
            }
        }
        return null;
    }
}
