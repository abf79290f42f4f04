# The CuadroTexto notice, read by the runtime's LayoutBuilder:
# name type parent left top width height [text], in dip; "-" as parent is the activity.
Panel1 Panel - 0 0 260 150
CheckBox1 CheckBox Panel1 10 10 240 60 No volver a mostrar
Button1 Button Panel1 80 90 100 50 Cerrar
