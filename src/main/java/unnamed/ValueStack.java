/*
 * Growable array stack of Objects used during tree evaluation. The typed pops convert a Double or
 * Integer to the requested primitive. instanceCount counts every stack ever created.
 */
package unnamed;

public final class ValueStack {
    
    
    private Object[] items;
    
    private int size;
    
    private int capacity;
    
    private int growth = 10;
    
    
    public static int instanceCount;
    
    
    
    public ValueStack() {
        this(10);
    }
    
    
    
    public ValueStack(int capacity) {
        this.capacity = capacity;
        items = new Object[capacity];
        
        instanceCount++;
    }
    
    
    
    public final Object pop() {
        // Popping an empty stack decrements size below zero and then throws
        // ArrayIndexOutOfBoundsException.
        return items[--size];
    }
    
    
    
    public final double popDouble() {
        Object o = items[--size];
        if (o instanceof Double) {
            return ((Double) o).doubleValue();
        } else {
            // Any value that is not a Double is cast to Integer, so any other type raises
            // ClassCastException.
            return ((Integer) o).intValue();
        }
    }
    
    
    public final int popInt() {
        Object o = items[--size];
        if (o instanceof Double) {
            // Doubles are truncated toward zero: 2.9 gives 2 and -2.9 gives -2.
            return (int) ((Double) o).doubleValue();
        } else {
            return ((Integer) o).intValue();
        }
    }
    
    
    
    public final void push(Object value) {
        if (size == capacity)
            grow();
        items[size++] = value;
    }
    
    
    
    public final void pushDouble(double d) {
        push(new Double(d));
    }
    
    
    
    public final boolean isEmpty() {
        if (size == 0)
            return true;
        return false;
    }
    
    
    
    private void grow() {
        // Grows by a fixed 10 slots (10, then 20, then 30) and copies only the live items.
        capacity += growth;
        Object[] tmp = new Object[capacity];
        System.arraycopy(items, 0, tmp, 0, size);
        items = tmp;
    }
    
    
    
    public final void clear() {
        // Only resets size; old references stay in the array until they are overwritten.
        size = 0;
    }
    
    
}
