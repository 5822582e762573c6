package unnamed;

/**
 * A double that the operations of MathFunctions change in place. The app runs on the emulator's
 * Java SE, so java.lang.Math does the work.
 */
public final class MathValue {
    
    private double value;
    
    
    public MathValue(double value) {
        this.value = value;
    }
    
    
    public final void sin() {
        value = Math.sin(value);
    }
    
    
    public final void cos() {
        value = Math.cos(value);
    }
    
    
    public final void tan() {
        value = Math.tan(value);
    }
    
    
    public final void sqrt() {
        value = Math.sqrt(value);
    }
    
    
    public final void ln() {
        value = Math.log(value);
    }
    
    
    public final void add(MathValue operand) {
        value += operand.value;
    }
    
    
    /**
     * The receiver minus the operand.
     */
    public final void subtract(MathValue operand) {
        value -= operand.value;
    }
    
    
    public final double getValue() {
        return value;
    }
    
    
}
