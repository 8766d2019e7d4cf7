package com.jalrinix.aquasleep.presentation.screens.timer

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

@Composable
fun CircularTimeSelector(
    modifier: Modifier = Modifier,
    initialMinutes: Int,
    onTimeChange: (Int) -> Unit,
    strokeWidth: Float = 30f,
    content: @Composable () -> Unit
) {
    // El estado 'angle' representa la posición visual actual.
    var angle by remember { mutableFloatStateOf(0f) }

    // Sincroniza la posición visual cuando el 'initialMinutes' externo cambia.
    LaunchedEffect(initialMinutes) {
        // Only the minutes within the hour are shown. 75 shows as 15, which is 90 degrees, and 60
        // shows as 0, an empty arc.
        angle = (initialMinutes % 60) * 6f
    }

    // Diámetro del círculo del control
    val outerDiameter = 280.dp

    // El Box principal, centrado.
    Box(
        modifier = modifier.size(340.dp),
        contentAlignment = Alignment.Center
    ) {
        // Capa de contenido
        content()

        // Capa 2: El canvas que dibuja el control y maneja los gestos.
        Canvas(
            modifier = Modifier
                .matchParentSize()
                .pointerInput(Unit) {
                    // Lógica de gestos con zona táctil alrededor del anillo.
                    val radius = outerDiameter.toPx() / 2f
                    // Subtracting half the stroke from the radius gives the centerline, the same
                    // radius the knob is drawn on.
                    val circleCenterRadius = radius - strokeWidth / 2f

                    // Zona táctil ampliada para que sea más fácil agarrar el knob
                    val touchSlop = strokeWidth * 1.5f
                    // The grab band spans 1.5 stroke widths on each side of the ring's centerline.
                    // With the default 30px stroke, that is ±45px.
                    val innerBound = circleCenterRadius - touchSlop
                    val outerBound = circleCenterRadius + touchSlop

                    awaitEachGesture {
                        // The down is accepted even if another handler already consumed it, so the
                        // ring still reacts.
                        val down = awaitFirstDown(requireUnconsumed = false)

                        // Centro del área de gestos
                        val absoluteCenterX = size.width / 2f
                        // The center is read from the current size on every gesture, so it follows
                        // layout changes.
                        val absoluteCenterY = size.height / 2f
                        val absoluteCenter = Offset(absoluteCenterX, absoluteCenterY)

                        // Vector desde el centro al punto de toque
                        val touchOffsetFromCenter = down.position - absoluteCenter

                        // Verificar si el toque está en el anillo del círculo
                        val hypotenuse = sqrt(
                            touchOffsetFromCenter.x * touchOffsetFromCenter.x +
                                    touchOffsetFromCenter.y * touchOffsetFromCenter.y
                        )

                        // Validamos que el toque esté dentro del anillo del control
                        val isWithinDraggableRange = hypotenuse in innerBound..outerBound

                        // A touch outside the band sends no change and starts no drag.
                        if (isWithinDraggableRange) {
                            // Calcula el ángulo desde el centro, con 0° arriba
                            val absoluteAngle = atan2(touchOffsetFromCenter.y, touchOffsetFromCenter.x)
                            // atan2 gives radians with 0 pointing right and growing clockwise,
                            // since screen Y grows downward. Adding 360 keeps the value positive,
                            // adding 90 moves 0 to the top, and % 360 wraps it into [0, 360). A
                            // touch straight above the center gives -90 + 360 + 90 = 360, which
                            // wraps to 0. A touch to the right gives 450 % 360 = 90.
                            // Aplicar el cálculo al estado para actualizar la UI del arco
                            angle = (absoluteAngle * (180f / PI.toFloat()) + 360f + 90f) % 360f
                            // There are 6 degrees per minute (360 / 60). 90 degrees maps to minute
                            // 15, and 359.9 maps to 59.98, which truncates to 59. The coerce keeps
                            // the result within 0..59 even at the wrap edge.
                            val correctedMinutes = (angle / 6f).toInt().coerceIn(0, 59)

                            // Notificar del cambio inicial
                            onTimeChange(correctedMinutes)

                            // Iniciar el arrastre para continuar actualizando
                            drag(down.id) { change ->
                                // También calculamos el arrastre desde el centro
                                val dragAngle = atan2(
                                    change.position.y - absoluteCenter.y,
                                    change.position.x - absoluteCenter.x
                                )
                                // This uses the same conversion as the initial touch, but the ring
                                // band is not checked here. Once a drag has started, it keeps
                                // updating wherever the pointer moves.
                                angle = (dragAngle * (180f / PI.toFloat()) + 360f + 90f) % 360f

                                val newCorrectedMinutes = (angle / 6f).toInt().coerceIn(0, 59)

                                // Notificar de cada actualización del arrastre
                                onTimeChange(newCorrectedMinutes)

                                // Each move is consumed so parent handlers do not also act on this
                                // drag.
                                change.consume()
                            }
                        }
                    }
                }
        ) {
            val scaledOuterDiameter = outerDiameter.toPx()
            // This must match circleCenterRadius in the gesture code, or the knob and the touch
            // band drift apart.
            val circleRadius = scaledOuterDiameter / 2f - strokeWidth / 2f

            val center = Offset(size.width / 2f, size.height / 2f)
            // This centers the ring's square in the canvas. With a 340dp box and a 280dp ring, the
            // offset is 30dp on each side.
            val arcOffset = (size.width - scaledOuterDiameter) / 2f
            val arcSize = Size(scaledOuterDiameter, scaledOuterDiameter)
            val arcColorDrawn = Color(0xFF0EA5E9)

            // --- Círculos del arco ---
            drawArc(
                color = Color(0xFF1E293B).copy(alpha = 0.3f),
                startAngle = -90f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = Offset(arcOffset, arcOffset),
                size = arcSize,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Butt),
            )

            drawArc(
                color = arcColorDrawn,
                startAngle = -90f,
                sweepAngle = angle,
                useCenter = false,
                topLeft = Offset(arcOffset, arcOffset),
                size = arcSize,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
            )

            // Radio del knob
            val knobDrawRadius = strokeWidth * 1.4f

            // El ángulo debe ser restado 90 para que las coordenadas polares funcionen
            // con el eje Y de las coordenadas de pantalla (donde Y crece hacia abajo)
            val angleRad = (angle - 90) * (PI / 180f).toFloat()
            // At an angle of 90, angleRad is 0, so the knob sits directly right of the center.
            val knobCenter = Offset(
                x = center.x + circleRadius * cos(angleRad),
                y = center.y + circleRadius * sin(angleRad)
            )

            // Sombra del knob
            drawCircle(
                color = Color(0xFF0F172A).copy(alpha = 0.4f),
                radius = knobDrawRadius * 1.1f,
                center = knobCenter.copy(
                    x = knobCenter.x + 3.dp.toPx(),
                    y = knobCenter.y + 4.dp.toPx()
                )
            )

            // Fondo del knob con transparencia para efecto glass
            drawCircle(
                color = Color.White.copy(alpha = 0.25f),
                radius = knobDrawRadius,
                center = knobCenter
            )

            // Borde luminoso
            drawCircle(
                color = Color.White.copy(alpha = 0.9f),
                radius = knobDrawRadius,
                center = knobCenter,
                style = Stroke(
                    width = 2.5f.dp.toPx(),
                    cap = StrokeCap.Round
                )
            )

            // Reflejo superior
            drawCircle(
                color = Color.White.copy(alpha = 0.6f),
                radius = knobDrawRadius * 0.4f,
                center = Offset(
                    x = knobCenter.x - knobDrawRadius * 0.3f,
                    y = knobCenter.y - knobDrawRadius * 0.3f
                )
            )

            // Reflejo secundario para más dimensión
            drawCircle(
                color = Color.White.copy(alpha = 0.4f),
                radius = knobDrawRadius * 0.15f,
                center = Offset(
                    x = knobCenter.x + knobDrawRadius * 0.2f,
                    y = knobCenter.y - knobDrawRadius * 0.4f
                )
            )

            // Anillo interno sutil
            drawCircle(
                color = arcColorDrawn.copy(alpha = 0.3f),
                radius = knobDrawRadius * 0.8f,
                center = knobCenter,
                style = Stroke(width = 1.dp.toPx(), cap = StrokeCap.Round)
            )
        }
    }
}
