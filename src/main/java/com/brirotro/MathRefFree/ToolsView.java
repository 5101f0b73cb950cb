/*
 * Offers six calculators in a list. A tap builds a new Dialog from that tool's layout, attaches a
 * Solver to its buttons and shows it under the tapped title. Solver.onClick reads the dialog's
 * fields, calls the tool's solve and writes the returned text into results_textview. Bad input
 * goes to showError, which opens a second dialog over the tool. format and phi are shared helpers
 * for the solve methods.
 */
package com.brirotro.MathRefFree;

import android.app.Dialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

/**
 * Shows the tools; picking one opens its layout in a dialog, whose buttons write the answer to
 * results_textview. Input that is not a number, or that has no answer, opens the tools_dialog
 * error dialog instead.
 */
public class ToolsView extends ListActivity {
	
    /**
     * Each title's index is its branch number in onListItemClick, so adding or moving a tool means
     * changing both places together.
     */
    ArrayList<String> sectionTitles = new ArrayList<String>();
    private AdView adView;
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);     
        // The tools have no XML of their own; their titles follow the order of onListItemClick.
        sectionTitles.add("Algebra/Quadratic Solver");
        sectionTitles.add("Algebra/Exponential Solver");
        sectionTitles.add("Geometry/Circle Solver");
        sectionTitles.add("Statistics/Z Solver");
        sectionTitles.add("Trigonometry/Degree-Radian Converter");
        sectionTitles.add("Trigonometry/Reference Angle Solver");
        setContentView(R.layout.sectionlistview);  
    	// Create the adView
    	adView = (AdView)findViewById(R.id.adView2);
        
    	// Initiate a generic request to load it with an ad
    	adView.loadAd(new AdRequest());
        setListAdapter(new ArrayAdapter<String>(this, R.layout.simple_list_item_1, R.id.text, sectionTitles));
        getListView().setTextFilterEnabled(true);   
    }
    
	/**
	 * Computes one tool's answer when a button of its dialog is pressed. solve throws
	 * NumberFormatException for a field that is empty or not a number, and
	 * IllegalArgumentException, with the reason, for input that has no answer.
	 */
	abstract class Solver implements View.OnClickListener {
		Dialog tool;
		
		Solver(Dialog tool) {
			this.tool = tool;
		}
		
		abstract String solve(View button);
		
		double input(int id) {
			// Surrounding spaces are trimmed. An empty field or text such as 1,5 throws
			// NumberFormatException, while forms Double.parseDouble accepts, such as 1e3 or NaN,
			// pass through.
			return Double.parseDouble(((EditText)tool.findViewById(id)).getText().toString().trim());
		}
		
		boolean checked(int id) {
			return ((RadioButton)tool.findViewById(id)).isChecked();
		}
		
		public void onClick(View button) {
			// The result view changes only when solve returns, so after an error the last good
			// answer stays visible.
			try {
				((TextView)tool.findViewById(R.id.results_textview)).setText(solve(button));
			} catch (NumberFormatException e) {
				// NumberFormatException is a subclass of IllegalArgumentException, so this catch
				// has to come first; Java rejects the reverse order as unreachable.
				showError("Please enter a number in each field.");
			} catch (IllegalArgumentException e) {
				showError(e.getMessage());
			}
		}
	}
	
	/**
	 * Rounds to four decimals in the default locale, so 1.0/3 gives 0.3333 and some locales print
	 * a comma. NaN and infinities print as words.
	 */
	static String format(double x) {
		// Adding 0.0 turns -0.0 into 0.0.
		return String.format("%.4f", x + 0.0);
	}
	
	/** Standard normal P(Z < z), from the Abramowitz and Stegun 7.1.26 form of erf. */
	static double phi(double z) {
		double x = Math.abs(z) / Math.sqrt(2);
		double t = 1 / (1 + 0.3275911 * x);
		// This computes erf(|z|/√2), and the last line restores the sign by erf's symmetry, since
		// Φ(z) = (1 + erf(z/√2))/2. At z = 0, t is 1 and the coefficients sum to 0.999999999, so
		// erf is about 1e-9 and phi returns 0.5.
		double erf = 1 - t * (0.254829592 + t * (-0.284496736 + t * (1.421413741
				+ t * (-1.453152027 + t * 1.061405429)))) * Math.exp(-x * x);
		return z < 0 ? (1 - erf) / 2 : (1 + erf) / 2;
	}
	
	void showError(String message) {
		// A new error dialog is built on every call and shown over the tool dialog, which stays
		// open. The close button dismisses only this one.
		final Dialog error = new Dialog(this);
		error.setContentView(R.layout.tools_dialog);
		error.setTitle("Error");
		((TextView)error.findViewById(R.id.error_message)).setText(message);
		error.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				error.dismiss();
			}
		});
		error.show();
	}

    @Override
    protected void onListItemClick(ListView parent, View v, int position, long id) {
      // A typed filter narrows the rows; branch on the row's place in the full list.
      position = sectionTitles.indexOf(parent.getItemAtPosition(position));
      // The branches assume the order of sectionTitles; a position past 5 opens nothing.
      Dialog tool = new Dialog(this);
      if (position == 0) {
    	  tool.setContentView(R.layout.tools_algebra_quadratic_solver);
    	  tool.findViewById(R.id.button1).setOnClickListener(new Solver(tool) {
    		  String solve(View button) {
    			  double a = input(R.id.input_a), b = input(R.id.input_b), c = input(R.id.input_c);
    			  // a = 0 would divide by zero below. For a = 1, b = -3, c = 2, d is 1 and the
    			  // roots are 2 and 1.
    			  if (a == 0) {
    				  throw new IllegalArgumentException(
    						  "a must not be 0: the equation is not quadratic.");
    			  }
    			  double d = b * b - 4 * a * c;
    			  if (d > 0) {
    				  return "x1 = " + format((-b + Math.sqrt(d)) / (2 * a))
    						  + "\nx2 = " + format((-b - Math.sqrt(d)) / (2 * a));
    			  } else if (d == 0) {
    				  return "x = " + format(-b / (2 * a)) + " (double root)";
    			  }
    			  // For d < 0 the roots are complex. Math.abs keeps the imaginary part positive so
    			  // the ± reads right when a is negative. For a = 1, b = 2, c = 5, d is -16 and
    			  // the result is x = -1.0000 ± 2.0000i.
    			  return "x = " + format(-b / (2 * a))
    					  + " ± " + format(Math.sqrt(-d) / Math.abs(2 * a)) + "i";
    		  }
    	  });
      } else if (position == 1) {
    	  tool.setContentView(R.layout.tools_algebra_exponential_solver);
    	  tool.findViewById(R.id.button1).setOnClickListener(new Solver(tool) {
    		  String solve(View button) {
    			  double a = input(R.id.input_a), b = input(R.id.input_b), c = input(R.id.input_c);
    			  // Solves a·b^x = c as x = ln(c/a)/ln(b), and each test guards a logarithm or the
    			  // divisor ln(b). For a = 2, b = 3, c = 18, x = ln 9 / ln 3 = 2.
    			  if (a == 0 || b <= 0 || b == 1 || c / a <= 0) {
    				  throw new IllegalArgumentException(
    						  "No real x: a·b^x = c needs a ≠ 0, b > 0, b ≠ 1 and c/a > 0.");
    			  }
    			  return "x = " + format(Math.log(c / a) / Math.log(b));
    		  }
    	  });
      } else if (position == 2) {
    	  tool.setContentView(R.layout.tools_geometry_circle_solver);
    	  tool.findViewById(R.id.button1).setOnClickListener(new Solver(tool) {
    		  String solve(View button) {
    			  // The angle field is in degrees and is converted once, so every formula below
    			  // uses radians. For r = 2 and 90°, arc length and sector area are both 3.1416
    			  // and the chord is 2.8284.
    			  double r = input(R.id.input_r), t = Math.toRadians(input(R.id.input_t));
    			  return "Circumference = " + format(2 * Math.PI * r)
    					  + "\nArea = " + format(Math.PI * r * r)
    					  + "\nArc length = " + format(r * t)
    					  + "\nSector area = " + format(r * r * t / 2)
    					  + "\nChord = " + format(2 * r * Math.sin(t / 2));
    		  }
    	  });
      } else if (position == 3) {
    	  tool.setContentView(R.layout.tools_stats_z_solver);
    	  // One Solver serves all three buttons and branches on the pressed button's id. Any other
    	  // id, here between_button, takes the two-field path.
    	  Solver solver = new Solver(tool) {
    		  String solve(View button) {
    			  if (button.getId() == R.id.left_button) {
    				  return "P(Z < zleft) = " + format(phi(input(R.id.input_zleft)));
    			  } else if (button.getId() == R.id.right_button) {
    				  return "P(Z > zright) = " + format(1 - phi(input(R.id.input_zright)));
    			  }
    			  double left = input(R.id.input_zleft), right = input(R.id.input_zright);
    			  if (left > right) {
    				  throw new IllegalArgumentException("zleft must not be past zright.");
    			  }
    			  return "P(zleft < Z < zright) = " + format(phi(right) - phi(left));
    		  }
    	  };
    	  tool.findViewById(R.id.left_button).setOnClickListener(solver);
    	  tool.findViewById(R.id.between_button).setOnClickListener(solver);
    	  tool.findViewById(R.id.right_button).setOnClickListener(solver);
      } else if (position == 4) {
    	  tool.setContentView(R.layout.tools_trig_angledeg_convter);
    	  tool.findViewById(R.id.computeButton).setOnClickListener(new Solver(tool) {
    		  String solve(View button) {
    			  double x = input(R.id.input_a);
    			  // When this button is not checked, including when neither is, the input is taken
    			  // as radians.
    			  if (checked(R.id.deg_to_rad_radioButton)) {
    				  return format(x) + "° = " + format(Math.toRadians(x)) + " rad";
    			  }
    			  return format(x) + " rad = " + format(Math.toDegrees(x)) + "°";
    		  }
    	  });
      } else if (position == 5) {
    	  tool.setContentView(R.layout.tools_trig_refangle_solver);
    	  tool.findViewById(R.id.computeButton).setOnClickListener(new Solver(tool) {
    		  String solve(View button) {
    			  double x = input(R.id.input_a);
    			  boolean deg = checked(R.id.deg_radioButton);
    			  double half = deg ? 180 : Math.PI;
    			  // The angle taken past whole half turns lies in [0, half); the reference angle
    			  // is its distance to the nearer end.
    			  double a = (x % half + half) % half;
    			  // For x = -30 degrees, -30 % 180 is -30 because % keeps the dividend's sign.
    			  // Adding 180 and taking % again gives 150, and the reference angle is min(150,
    			  // 30) = 30.
    			  return "Reference angle = " + format(Math.min(a, half - a)) + (deg ? "°" : " rad");
    		  }
    	  });
      } else {
    	  return;
      }

      tool.setTitle(sectionTitles.get(position));
      tool.show();
    }
}
