/*
 * Lays out a title, a shunt selector and three StubPanel editors in a GridBagLayout. The editors
 * are built on stub[0] to stub[2] of one Trans_State and all sit in the same grid cell. Exactly
 * one editor is visible at a time: picking a name in the selector shows the matching editor, hides
 * the other two, then revalidates the layout. paint draws a one-pixel bevel with white top and
 * left edges and black bottom and right edges.
 */
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class Trans_MultiStubPanel
  extends Panel implements	
    ItemListener
 {
/**
 * Used for the panel and, brightened, for the selector.
 */
private static final Color bgcolor = new Color(216, 216, 191);

public StubPanel stp1;
public StubPanel stp2;
public StubPanel stp3;
public Choice c1;
GridBagLayout gb=new GridBagLayout();
GridBagConstraints gbc=new GridBagConstraints();

private String titulo = "Unknown Title";   // the title in the title bar
private static final Font titlefont  = TheFonts.bold16;
private Label titlelabel; // the label in the title bar

 private Trans_State state;

public Trans_MultiStubPanel(String title, Trans_State s)
{
	
  state = s;
  setBackground(bgcolor);
  titulo = title;
  // Editors take stubs 0 to 2 in order, so the state must hold at least three stubs or
  // construction throws.
  stp1 = new StubPanel("Shunt 1", s.stub[0], s); //hardwired
  stp2 = new StubPanel("Shunt 2", s.stub[1], s); //hardwired
  stp3 = new StubPanel("Shunt 3", s.stub[2], s); //hardwired

  setLayout(gb);
  titlelabel = new Label(title, Label.CENTER);
  titlelabel.setFont(titlefont);
  
  c1=new Choice();
  c1.addItem("Shunt 1"); //hardwired
  c1.addItem("Shunt 2"); //hardwired
  c1.addItem("Shunt 3"); //hardwired
  c1.setBackground(bgcolor.brighter());
  
  // Each add sits in its own try block, so a failure is printed and the remaining parts are still
  // added.
  try {
    MaestroG.addComponent(this,titlelabel, 0,0,1,1,1,GridBagConstraints.CENTER);
  }catch(Exception e){e.printStackTrace();}
  
  try {
    MaestroG.addComponent(this,c1, 0,1,1,1,0,GridBagConstraints.CENTER);
  }catch(Exception e){e.printStackTrace();}

  try {
    // All three editors share cell (0, 2), so visibility alone decides which one appears.
    MaestroG.addComponent(this,stp1,0,2,1,1,1,GridBagConstraints.CENTER);
  }catch(Exception e){e.printStackTrace();}

  try {
    MaestroG.addComponent(this,stp2,0,2,1,1,1,GridBagConstraints.CENTER);
  }catch(Exception e){e.printStackTrace();}

  try {
    MaestroG.addComponent(this,stp3,0,2,1,1,1,GridBagConstraints.CENTER);
  }catch(Exception e){e.printStackTrace();}
  // "Shunt 1" is the first choice, so its editor is the one shown at the start.
  stp2.setVisible(false);
  stp3.setVisible(false);

  c1.addItemListener(this);
}

/**
 * Draws the bevel from the current size on every repaint, covering the last row and column of
 * pixels.
 */
public void paint(Graphics g) {
    g.setColor(Color.black);
    g.drawLine(0,getSize().height-1,getSize().width-1,getSize().height-1);
    g.drawLine(getSize().width-1,0,getSize().width-1,getSize().height-1);
    g.setColor(Color.white);
    g.drawLine(0,0,getSize().width-1,0);
    g.drawLine(0,0,0,getSize().height-1);

  }

    public void itemStateChanged(ItemEvent e){
    
    // The first selected object is the chosen item's label; a label matching none of the three
    // leaves visibility unchanged.
    ItemSelectable choice=e.getItemSelectable();
    
    if(e.getSource()==c1){
//hardwired
    if(choice.getSelectedObjects()[0]=="Shunt 1"){
    stp1.setVisible(true);
    stp2.setVisible(false);
    stp3.setVisible(false);
    }
//hardwired
    else if(choice.getSelectedObjects()[0]=="Shunt 2"){
    stp1.setVisible(false);
    stp2.setVisible(true);
    stp3.setVisible(false);
    }
//hardwired
    else if(choice.getSelectedObjects()[0]=="Shunt 3"){
    stp1.setVisible(false);
    stp2.setVisible(false);
    stp3.setVisible(true);
    }
    // An editor hidden at the last layout has no bounds yet, so the cell is laid out again.
    validate();
   }
}

}
