/*
 * Static double helpers. Each one wraps its arguments in MathValue objects, runs the named
 * operation on one of them and returns that object's getValue().
 */
package unnamed;

public final class MathFunctions {
    
    
    public static double sin(double angle)
    {
      MathValue a = new MathValue(angle);
      a.sin();
      
      return a.getValue();
    }
    
    
    public static double cos(double angle)
    {
      MathValue a = new MathValue(angle);
      a.cos();
      
      return a.getValue();
    }
    
    
    public static double tan(double angle)
    {
      MathValue a = new MathValue(angle);
      a.tan();
     
      return a.getValue();
    }
    
    
    public static double subtract(double arg1, double arg2)
    {
      MathValue a = new MathValue(arg1);
      MathValue b = new MathValue(arg2);
      // Unlike add, subtract is called on arg2's wrapper with arg1's wrapper as its argument, and
      // the result is read from arg2's wrapper.
      b.subtract(a);
      
      return b.getValue();
    }
    
    
    public static double add(double arg1, double arg2)
    {
      MathValue a = new MathValue(arg1);
      MathValue b = new MathValue(arg2);
      a.add(b);
      
      return a.getValue();
    }
    
    
    public static double sqrt(double arg1)
    {
      MathValue a = new MathValue(arg1);
      a.sqrt();
      
      return a.getValue();
    }
    
    
    public static double ln(double arg1)
    {
      MathValue a = new MathValue(arg1);
      a.ln();
      
      return a.getValue();
    }
    
    
    
  }
